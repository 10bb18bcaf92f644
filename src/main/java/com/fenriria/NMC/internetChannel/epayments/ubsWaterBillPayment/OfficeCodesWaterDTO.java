package com.fenriria.NMC.internetChannel.epayments.ubsWaterBillPayment;

import com.fenriria.NMC.internetChannel.epayments.neaBillPayment.OfficeCodesDTO;

/**
 * UBS water offices, each a code and a name: the same form as NEA's office list.
 */
public class OfficeCodesWaterDTO extends OfficeCodesDTO {
}
