/*
 * Declares an empty class with no fields or methods.
 */
package com.fenriria.NMC.internetChannel.settings.changeMPin;

public class ChangeMPinDTO {
}
