package com.galdador.ehealth.ui.assistant.scan;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen of zxing-android-embedded, which ScanInvoiceActivity opens through
 * IntentIntegrator: it scans with the camera and hands back SCAN_RESULT and SCAN_RESULT_FORMAT.
 */
public class QrcodeScanActivity extends CaptureActivity {
}
