package com.google.android.gms.fitness;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Fit's HistoryClient (play-services-fitness, which the registry doesn't
 * serve). No Fit service or account runs here, so the fitness history holds no readings: each
 * data type a request reads answers an empty data set.
 */
public class HistoryClient {
    HistoryClient() {
    }

    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> dataSets = new ArrayList<>();
        for (DataType dataType : request.getDataTypes()) {
            dataSets.add(new DataSet(dataType));
        }
        return Tasks.forResult(new DataReadResponse(dataSets));
    }
}
