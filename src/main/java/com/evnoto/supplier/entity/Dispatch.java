/*
 * Carries the summed count, piece total, weight and volume of a dispatch as numeric fields that
 * start at 0 and 0.0 until set.
 */
package com.evnoto.supplier.entity;

/**
 * 派车合计
 */
public class Dispatch {

    /**
     * An int, so when nothing is set it reads 0 rather than null.
     */
    private int num;
    private int piece;
    private double weight;
    private double volume;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getPiece() {
        return piece;
    }

    public void setPiece(int piece) {
        this.piece = piece;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
