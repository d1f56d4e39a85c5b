/*
 * Describes a driver who can take an order, paired with one vehicle and that vehicle's limits. It
 * implements Serializable, so instances can travel through Java serialization, for example as an
 * extra passed between screens. Every field is a String, so capacity checks need parsing first.
 */
package com.evnoto.supplier.entity;

import java.io.Serializable;

/**
 * 可派单的司机及其车辆（载重 KG，容积 m³，车长 m）
 */
public class DispatchDriver implements Serializable {

    /**
     * driver_id and vehicle_id identify the two halves of the pairing separately, so the same
     * driver can appear once per vehicle.
     */
    private String driver_id;
    private String username;
    private String phone;
    private String vehicle_id;
    private String car_num;
    /**
     * max_weight, max_volume and vehicle_length are text; a check such as cargo weight against
     * capacity must parse them first, and a null or non-numeric value makes Double.parseDouble
     * throw.
     */
    private String max_weight;
    private String max_volume;
    private String vehicle_length;

    public String getDriver_id() {
        return driver_id;
    }

    public void setDriver_id(String driver_id) {
        this.driver_id = driver_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVehicle_id() {
        return vehicle_id;
    }

    public void setVehicle_id(String vehicle_id) {
        this.vehicle_id = vehicle_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getMax_weight() {
        return max_weight;
    }

    public void setMax_weight(String max_weight) {
        this.max_weight = max_weight;
    }

    public String getMax_volume() {
        return max_volume;
    }

    public void setMax_volume(String max_volume) {
        this.max_volume = max_volume;
    }

    public String getVehicle_length() {
        return vehicle_length;
    }

    public void setVehicle_length(String vehicle_length) {
        this.vehicle_length = vehicle_length;
    }
}
