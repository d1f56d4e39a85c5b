/*
 * Wraps a single list of CarType entries for vehicle requirements; the list is stored and returned
 * by reference.
 */
package com.evnoto.supplier.entity;

import java.util.List;

public class CarRequire {

    private List<CarType> car_require;

    public List<CarType> getCar_require() {
        return car_require;
    }

    public void setCar_require(List<CarType> car_require) {
        this.car_require = car_require;
    }
}
