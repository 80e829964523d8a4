package com.galdador.ehealth.event;

/**
 * Posted when an upload has ended, so the next waiting image starts.
 */
public class UploadNewTaskEvent {
}
