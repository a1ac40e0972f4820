package com.fenlavex.bossding.entity;

/**
 * A charge package: its id, the coins (num1) and the price (num2).
 */
public class ChargeEntity {
    private int id;
    private int num1;
    private double num2;

    public ChargeEntity(int id, int num1, double num2) {
        this.id = id;
        this.num1 = num1;
        this.num2 = num2;
    }

    public int getId() {
        return id;
    }

    public int getNum1() {
        return num1;
    }

    public double getNum2() {
        return num2;
    }
}
