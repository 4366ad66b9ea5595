/*
 * Builds an analytics event named "App Sideloaded" that records which package installed the app,
 * along with fixed version values and the device's SDK level and model. The constructor resolves
 * the installer once from the PackageManager and stores it. getEventData later reads that stored
 * value, so the lookup happens when the event is created, not when it is sent.
 */
package com.zenveria.seven.service.analytics.events.technical;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zenveria.seven.service.analytics.events.AnalyticsEvent;
import com.zenveria.seven.service.analytics.events.AnalyticsEventData;

public class AppSideloaded extends AnalyticsEvent {

    public String installerPackage;

    public AppSideloaded(Context context){
        String installer;
        // Any exception from the lookup, such as the package not being found, is turned into the
        // marker "unresolvable" instead of propagating.
        try {
            PackageManager manager = context.getPackageManager();
            ApplicationInfo info = manager.getApplicationInfo(
                    context.getPackageName(), 0);
            installer = manager.getInstallerPackageName(info.packageName);
        } catch (Exception e) {
            installer = "unresolvable";
        }

        // The platform returns null when no installer is recorded, and that case gets its own
        // marker so the attribute is never null.
        if(installer == null) installer = "does not exist";
        installerPackage = installer;

    }

    @NonNull
    @Override
    public String getEventName() {
        return "App Sideloaded";
    }

    @NonNull
    @Override
    public AnalyticsEventData getEventData() {
        AnalyticsEventData data = new AnalyticsEventData();

        // Version code and name are literals here, not read from the package manager. Any
        // exception while filling attributes is printed, and the partly filled data is still
        // returned.
        try {
            data.putAttribute("Version Code", String.valueOf(918149));
            data.putAttribute("Version Name", "9.18.14");
            data.putAttribute("Installer Package", installerPackage);
            data.putAttribute("Android SDK Version", String.valueOf(Build.VERSION.SDK_INT));
            data.putAttribute("Device Model", Build.MODEL);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }
}
