/*
 * Operation code for the single insurance premium service.
 */
package com.fenriria.NMC.utils.operationCode;

public class InsurancePremium {

    public static final String NEPAL_LIFE_INSURANCE="20";
}
