package com.galdador.ehealth.event;

/**
 * Posted when a direct-pay activation has been confirmed, so the screens of the activation close.
 */
public class PharmacyRegisterEvent {
}
