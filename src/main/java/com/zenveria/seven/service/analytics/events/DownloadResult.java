/*
 * Records the outcome of the exercise asset download as a single "result" string, which the
 * constructor picks from the Option labels. getFlurryData returns null, so only the generic data
 * carries the result.
 */
package com.zenveria.seven.service.analytics.events;

import android.support.annotation.Nullable;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;
import com.zenveria.seven.service.download.AssetDownloadError;

import java.util.Map;

public class DownloadResult extends AnalyticsEvent {

    /**
     * Starts empty and stays empty when a non-null error matches neither case in the constructor's
     * switch.
     */
    private String result = "";

    enum Option {
        SUCCESS("Success"),
        ERROR_DOWNLOAD_FAILED("Mid-download failure"),
        ERROR_STORAGE_NOT_AVAILABLE("Storage not available"),
        ERROR_INSUFFICIENT_CONNECTION("Insufficient connection");

        private String value;

        Option(String value) {
            this.value = value;
        }

        String getValue() {
            return value;
        }
    }

    /**
     * A null error means success; GENERAL_ERROR maps to "Mid-download failure" and
     * EXTERNAL_STORAGE_NOT_AVAILABLE to "Storage not available".
     */
    public DownloadResult(@Nullable AssetDownloadError error){
        if(error != null){
            switch (error){
                case GENERAL_ERROR:
                    this.result = Option.ERROR_DOWNLOAD_FAILED.getValue();
                    break;
                case EXTERNAL_STORAGE_NOT_AVAILABLE:
                    this.result = Option.ERROR_STORAGE_NOT_AVAILABLE.getValue();
                    break;
            }
        }else{
            this.result = Option.SUCCESS.getValue();
        }
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("result", result);
        return data;
    }

    @Override
    public String getEventName() {
        return "Exercises download result";
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }
}
