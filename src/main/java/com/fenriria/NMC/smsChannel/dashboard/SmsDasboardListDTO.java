package com.fenriria.NMC.smsChannel.dashboard;

import com.fenriria.NMC.internetChannel.dashboard.DasboardListDTO;

/**
 * One SMS dashboard tile: its label and the name of its drawable, as on the internet dashboard.
 */
public class SmsDasboardListDTO extends DasboardListDTO {
}
