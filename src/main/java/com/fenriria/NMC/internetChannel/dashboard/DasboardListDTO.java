package com.fenriria.NMC.internetChannel.dashboard;

/**
 * One dashboard tile: its label and the name of its drawable.
 */
public class DasboardListDTO {

    /**
     * Both fields stay null until set; nothing here checks their values.
     */
    private String item_name;
    private String item_image_url;

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_image_url() {
        return item_image_url;
    }

    public void setItem_image_url(String item_image_url) {
        this.item_image_url = item_image_url;
    }
}
