package com.fenlavex.bossding.entity;

/**
 * A charge package: its id, the coins (mizuan) and the price.
 */
public class ChargeEntity {
    private int id;
    private int mizuan;
    private double price;

    /**
     * Fixed at construction with no setters. id names the package, mizuan its coins and price its
     * cost.
     */
    public ChargeEntity(int id, int mizuan, double price) {
        this.id = id;
        this.mizuan = mizuan;
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public int getMizuan() {
        return mizuan;
    }

    public double getPrice() {
        return price;
    }
}
