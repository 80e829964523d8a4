package com.galdador.model;

import com.galdador.ehealth.response.ResultResponse;

/**
 * The whole reply to a direct-pay activation confirm. Only its Result is read: ResultDesc is the
 * review comment shown next.
 */
public class PharmacyRegisterResult extends ResultResponse {
}
