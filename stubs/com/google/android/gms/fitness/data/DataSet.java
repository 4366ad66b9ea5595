package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Google Fit's DataSet (play-services-fitness, which the registry doesn't serve): the
 * readings of one data type.
 */
public final class DataSet {
    private final DataType dataType;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    public DataSet(DataType dataType) {
        this.dataType = dataType;
    }

    /**
     * create keeps only the source's data type, while Google Fit's DataSet also keeps the source
     * itself.
     */
    public static DataSet create(DataSource dataSource) {
        return new DataSet(dataSource.getDataType());
    }

    public DataPoint createDataPoint() {
        return new DataPoint(dataType);
    }

    public void add(DataPoint dataPoint) {
        dataPoints.add(dataPoint);
    }

    public DataType getDataType() {
        return dataType;
    }

    public List<DataPoint> getDataPoints() {
        return Collections.unmodifiableList(dataPoints);
    }
}
