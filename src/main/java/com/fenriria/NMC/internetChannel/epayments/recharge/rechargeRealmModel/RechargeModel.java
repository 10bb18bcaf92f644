/*
 * Realm record, keyed by an integer id, that holds three separate lists of wrapped strings: PIN
 * numbers, serial numbers and expiry dates. Realm cannot store a list of plain strings in this
 * form, so each string sits in its own small RealmObject. The class itself keeps no link between
 * entries of the three lists beyond what callers put in them.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge.rechargeRealmModel;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RechargeModel extends RealmObject {
    /**
     * Primary key: Realm rejects a second object with the same id on a plain insert, so callers
     * need distinct ids or an update-style copy.
     */
    @PrimaryKey
    private int id;
    public RealmList<RealmPinNo> pinNos;
    public RealmList<RealmSerialNo> serialNos;
    public RealmList<RealmExpiryDate> expiryDates;

    public RechargeModel(){}

    public RealmList<RealmPinNo> getPinNos() {
        return pinNos;
    }

    public void setPinNos(RealmList<RealmPinNo> pinNos) {
        this.pinNos = pinNos;
    }

    public RealmList<RealmSerialNo> getSerialNos() {
        return serialNos;
    }

    public void setSerialNos(RealmList<RealmSerialNo> serialNos) {
        this.serialNos = serialNos;
    }

    public RealmList<RealmExpiryDate> getExpiryDates() {
        return expiryDates;
    }

    public void setExpiryDates(RealmList<RealmExpiryDate> expiryDates) {
        this.expiryDates = expiryDates;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

}
