/*
 * Realm-stored wrapper around one serial-number string, letting serial numbers be held as a
 * RealmList in another object.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge.rechargeRealmModel;

import io.realm.RealmObject;

public class RealmSerialNo extends RealmObject {
    public String serialNo;

    public RealmSerialNo() {
    }

    public String getSerialNo() {
        return serialNo;
    }
    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }
}
