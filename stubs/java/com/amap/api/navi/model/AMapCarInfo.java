// Stand-in for the AMap navigation vehicle (com.amap.api.navi.model): the truck's plate, type,
// size and weights as the app sets them. Only the plate is read back; no route is planned here.
package com.amap.api.navi.model;

public class AMapCarInfo {

    private String carNumber;

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setCarType(String carType) {
    }

    public void setVehicleAxis(String axis) {
    }

    public void setVehicleHeight(String height) {
    }

    public void setVehicleLength(String length) {
    }

    public void setVehicleWidth(String width) {
    }

    public void setVehicleSize(String size) {
    }

    public void setVehicleLoad(String load) {
    }

    public void setVehicleWeight(String weight) {
    }

    public void setRestriction(boolean restriction) {
    }

    public void setVehicleLoadSwitch(boolean loadSwitch) {
    }
}
