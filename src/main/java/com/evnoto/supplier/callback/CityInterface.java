package com.evnoto.supplier.callback;

/**
 * An entry the address selector can list.
 */
public interface CityInterface {
    String getCityName();
}
