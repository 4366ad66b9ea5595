/*
 * Reads the user's weight and height from Google Fit history for the past year on a background
 * thread and merges them into the body data kept in AppPreferences. initBodyDataRead starts a
 * thread that loads the saved FitBodyData and hands it to getBodyData, which makes one blocking
 * history read and fills in whichever values Fit returned. On success the thread saves the data,
 * marks body info as read from Google Fit, and calls the listener. The weightReceived and
 * heightReceived fields are set during the read and stay true for the life of the reader once set.
 */
package com.zenveria.seven.service.fit;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.HistoryClient;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Tasks;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.UnitLocale;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FitBodyDataReader {
    private final static String TAG = "FitBodyDataReader";

    private boolean weightReceived = false;
    private boolean heightReceived = false;

    private FitBodyData getBodyData(FitBodyData fitBodyData, WeakReference<Context> contextWeakReference, GoogleSignInAccount googleAccount)
            throws ExecutionException, InterruptedException, TimeoutException {
        // A null return makes the calling thread skip saving and skip the listener.
        if (contextWeakReference.get() == null || googleAccount == null) return null;

        Calendar cal = Calendar.getInstance();
        // Rolling only the year field gives the same calendar moment one year earlier as the start
        // of the range.
        cal.roll(Calendar.YEAR, -1);
        long beginTime = cal.getTimeInMillis();

        // Resets the calendar to the current time so the range ends now.
        cal.setTime(new Date());
        long endTime = cal.getTimeInMillis();

        // setLimit(1) caps the result at one data point per requested type, and
        // enableServerQueries lets the read reach server-side history and not only on-device data.
        DataReadRequest readRequest =
                new DataReadRequest.Builder()
                        .read(DataType.TYPE_WEIGHT)
                        .read(DataType.TYPE_HEIGHT)
                        .setTimeRange(beginTime, endTime, TimeUnit.MILLISECONDS)
                        .setLimit(1)
                        .enableServerQueries()
                        .build();

        HistoryClient historyClient = Fitness.getHistoryClient(contextWeakReference.get(), googleAccount);
        // Tasks.await blocks this worker thread for up to one minute. A failed task first runs the
        // failure listener, which logs and calls onFitDataReadError, then await throws
        // ExecutionException into the thread's catch. A timeout throws TimeoutException without
        // calling the listener.
        DataReadResponse dataReadResult = Tasks.await(historyClient.readData(readRequest)
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Exception error = new Exception ("There was a problem reading the data: " + e.getLocalizedMessage());
                        ErrorHandler.logError(error, TAG, false);
                        ErrorHandler.logNonFatalError("Fit Failed Connection" + e.getLocalizedMessage(), TAG, true);
                        if (fitDataReceivedListener != null) {
                            fitDataReceivedListener.onFitDataReadError();
                        }
                    }
                }), 1, TimeUnit.MINUTES);

        // Fit reports height in meters. Multiplying by 100 and casting truncates to whole
        // centimeters, so 1.756 m becomes 175.
        if (dataReadResult.getDataSet(DataType.TYPE_HEIGHT).getDataPoints().size() > 0) {
            float heightMeters = dataReadResult.getDataSet(DataType.TYPE_HEIGHT)
                    .getDataPoints()
                    .get(0)
                    .getValue(Field.FIELD_HEIGHT).asFloat();
            fitBodyData.setHeight(new UnitLocale.Height( (int) (heightMeters * 100)));
            heightReceived = true;
        }


        // Weight is already in kilograms and is passed through unchanged. A type with no points
        // leaves the stored value untouched.
        if(dataReadResult.getDataSet(DataType.TYPE_WEIGHT).getDataPoints().size() > 0) {
            float weightKg = dataReadResult.getDataSet(DataType.TYPE_WEIGHT)
                    .getDataPoints()
                    .get(0)
                    .getValue(Field.FIELD_WEIGHT).asFloat();
            fitBodyData.setWeight(new UnitLocale.Weight(weightKg));
            weightReceived = true;
        }


        // Returns the same object that was passed in, with only the received fields replaced.
        return fitBodyData;
    }

    private FitDataReceivedListener fitDataReceivedListener;
    /**
     * Callbacks run off the UI thread. onBodyDataReceived gets the received flags, and
     * onFitDataReadError is called when the Fit read task fails.
     */
    public interface FitDataReceivedListener{
        void onBodyDataReceived(Boolean weightReceived, Boolean heightReceived);
        void onFitDataReadError();
    }
    public void setFitDataReceivedListener(FitDataReceivedListener fitDataReceivedListener){
        this.fitDataReceivedListener = fitDataReceivedListener;
    }

    /**
     * Returns immediately. All work, including any listener callback, happens on a new thread.
     */
    public void initBodyDataRead(final Context context, final GoogleSignInAccount account) {
        final WeakReference<Context> contextWeakReference = new WeakReference<Context>(context);
        Thread addGoogleFitData = new Thread(){
            @Override
            public void run() {
                try{
                    AppPreferences pref = AppPreferences.getInstance(context);

                    FitBodyData fitBodyData = getBodyData(pref.getGoogleFitBodyData(), contextWeakReference, account);
                    if (fitBodyData != null) {
                        pref.setGoogleFitBodyData(fitBodyData);
                        pref.setHasReadBodyInfoFromGoogleFit(true);
                        if(fitDataReceivedListener!=null) {
                            fitDataReceivedListener.onBodyDataReceived(weightReceived, heightReceived);
                        }
                    }


                } catch (Exception e) {
                    // Any exception from the read or from preferences ends up here and is only
                    // logged.
                    ErrorHandler.logError(e, TAG);
                }
            }
        };

        addGoogleFitData.start();
    }
}
