/*
 * Turns the outcome of an exercise asset download into an analytics event carrying one "result"
 * label. Each constructor maps its input, an error enum or an exception that is null on success,
 * to one Option and stores that option's label text. getEventData sends that text under the key
 * "result".
 */
package com.zenveria.seven.service.analytics.events.technical;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;
import com.zenveria.seven.service.download.AssetDownloadError;
import com.zenveria.seven.service.download.AssetDownloadException;

public class DownloadResult extends AnalyticsEvent {

    /**
     * GENERAL_ERROR becomes "Mid-download failure", EXTERNAL_STORAGE_NOT_AVAILABLE becomes
     * "Storage not available", and null becomes "Success". A bare null literal fits both
     * constructors, so callers must pass a typed null.
     */
    public DownloadResult(@Nullable AssetDownloadError error) {
        if(error != null) {
            switch (error) {
                case GENERAL_ERROR:
                    this.result = Option.ERROR_DOWNLOAD_FAILED.getValue();
                    break;
                case EXTERNAL_STORAGE_NOT_AVAILABLE:
                    this.result = Option.ERROR_STORAGE_NOT_AVAILABLE.getValue();
                    break;
            }
        } else {
            this.result = Option.SUCCESS.getValue();
        }
    }

    /**
     * The same labels for the download exceptions of the current download manager; null means
     * success.
     */
    public DownloadResult(@Nullable AssetDownloadException exception) {
        // The storage subclass is tested first because every other non-null exception falls into
        // the generic failure label.
        if (exception instanceof AssetDownloadException.ExternalStorageNotAvailableException) {
            this.result = Option.ERROR_STORAGE_NOT_AVAILABLE.getValue();
        } else if (exception != null) {
            this.result = Option.ERROR_DOWNLOAD_FAILED.getValue();
        } else {
            this.result = Option.SUCCESS.getValue();
        }
    }

    /**
     * Field initializers run before the constructor body, so result starts as "" and each
     * constructor branch then overwrites it.
     */
    public String result = "";

    /**
     * Each constant carries the readable label that is actually sent, and getValue returns it.
     */
    public enum Option {
        SUCCESS("Success"),
        ERROR_DOWNLOAD_FAILED("Mid-download failure"),
        ERROR_STORAGE_NOT_AVAILABLE("Storage not available"),
        ERROR_INSUFFICIENT_CONNECTION("Insufficient connection");

        private String value;

        Option(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    @NonNull
    @Override
    public String getEventName() {
        return "Exercises download result";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        data.putAttribute("result", result);

        return data;
    }
}
