/*
 * Request payload for ApiService.finishJourney. It carries latitude, longitude, km_akhir, a note
 * and the journey id, all as strings, and every field is set through the constructor.
 */
package com.ixnelin.timesheetassarent.model.journey;

public class FinishJourneyBody {

    String latitude;
    String longitude;
    String km_akhir;
    /**
     * The constructor is the only way to set note. Unlike the other four fields, it has no getter
     * or setter.
     */
    String note;
    String journey_id;

    public FinishJourneyBody(String latitude, String longitude, String km_akhir, String note, String journey_id) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.km_akhir = km_akhir;
        this.note = note;
        this.journey_id = journey_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getKm_akhir() {
        return km_akhir;
    }

    public void setKm_akhir(String km_akhir) {
        this.km_akhir = km_akhir;
    }

    public String getJourney_id() {
        return journey_id;
    }

    public void setJourney_id(String journey_id) {
        this.journey_id = journey_id;
    }
}
