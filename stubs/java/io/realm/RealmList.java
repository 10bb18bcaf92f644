/* Stand-in for Realm's list of stored objects (see Realm.java): a plain list. */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
