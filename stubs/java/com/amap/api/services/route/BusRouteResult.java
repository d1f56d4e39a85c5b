// Stand-in for the AMap bus route answer (com.amap.api.services.route): the app never asks
// for one, it only names the type in its listener.
package com.amap.api.services.route;

public class BusRouteResult {
}
