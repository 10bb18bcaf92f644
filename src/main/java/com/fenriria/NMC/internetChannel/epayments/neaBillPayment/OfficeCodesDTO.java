package com.fenriria.NMC.internetChannel.epayments.neaBillPayment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Offices of a biller (NEA; UBS water through OfficeCodesWaterDTO), each a code and a name.
 */
public class OfficeCodesDTO {

    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("OfficeCodes")
    @Expose
    private List<OfficeCode> officeCodes;

    public List<OfficeCode> getOfficeCodes() {
        return officeCodes;
    }

    public static class OfficeCode {

        /**
         * Same JSON key "OfficeCodes" as the outer list, but here it is one entry's code string.
         */
        @SerializedName("OfficeCodes")
        @Expose
        private String officeCodes;
        @SerializedName("Office")
        @Expose
        private String office;

        /** The office's code, sent with an inquiry. */
        public String getOfficeCodes() {
            return officeCodes;
        }

        public String getOffice() {
            return office;
        }
    }
}
