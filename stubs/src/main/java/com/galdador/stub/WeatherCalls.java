package com.galdador.stub;

/**
 * The stub server's calls for the weather.
 */
final class WeatherCalls {
    private WeatherCalls() {
    }

    static void register(StubServer s) {
    }
}
