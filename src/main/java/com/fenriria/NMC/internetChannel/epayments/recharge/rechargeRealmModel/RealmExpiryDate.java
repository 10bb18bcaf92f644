/*
 * Realm-stored wrapper around one expiry-date string, so dates can be kept as a RealmList inside
 * another Realm object.
 */
package com.fenriria.NMC.internetChannel.epayments.recharge.rechargeRealmModel;

import io.realm.RealmObject;

public class RealmExpiryDate extends RealmObject {
    public String expiryDate;

    /**
     * Realm needs a public no-argument constructor on each RealmObject subclass to build instances
     * when reading.
     */
    public RealmExpiryDate() {
    }
    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
