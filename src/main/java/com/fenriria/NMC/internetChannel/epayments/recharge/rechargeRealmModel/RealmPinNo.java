/*
 * Realm-stored wrapper around one PIN string, so PINs can be kept as a RealmList in another
 * object.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge.rechargeRealmModel;

import io.realm.RealmObject;

public class RealmPinNo extends RealmObject {
    public String pinNo;

    public RealmPinNo() {
    }

    public String getPinNo() {
        return pinNo;
    }

    public void setPinNo(String pinNo) {
        this.pinNo = pinNo;
    }
}
