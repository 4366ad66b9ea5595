/*
 * Turns an integer download result into an analytics event named "Exercises download result". It
 * carries a single "result" attribute holding the matching Option text. The mapping happens once
 * in the constructor, and getEventData reads the stored text.
 */
package com.zenveria.seven.service.analytics.events;

import com.zenveria.seven.service.analytics.AnalyticsEvent;
import com.zenveria.seven.service.analytics.AnalyticsEventData;

import java.util.Map;

public class AnalyticsExercisesDownloadResult extends AnalyticsEvent {

    /**
     * Because no case handles -1, it falls to the default branch and maps to "Success".
     */
    public static final int RESULT_SUCCESS = -1;

    private String resultValue = "";

    public AnalyticsExercisesDownloadResult(int result) {
        switch (result) {
            case 1:
                resultValue = Option.PENDING_EXERCISES_NOT_INITIALISED.getValue();
                break;
            case 2:
                resultValue = Option.ERROR_DOWNLOAD_FAILED.getValue();
                break;
            case 3:
                resultValue = Option.ERROR_STORAGE_NOT_AVAILABLE.getValue();
                break;
            case 4:
                resultValue = Option.ERROR_INSUFFICIENT_CONNECTION.getValue();
                break;
            // Any value other than 1 to 4, including 0 and RESULT_SUCCESS, is reported as success.
            default:
                resultValue = Option.SUCCESS.getValue();
        }
    }

    @Override
    public Map<String, String> getFlurryData() {
        return null;
    }

    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData(getEventName());
        data.putAttribute("result", resultValue);
        return data;
    }

    @Override
    public String getEventName() {
        return "Exercises download result";
    }

    public enum Option {
        SUCCESS("Success"),
        PENDING_EXERCISES_NOT_INITIALISED("No pending exercises"),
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
}
