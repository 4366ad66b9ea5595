/*
 * Builds one list of eight change processors and shares it between a RequestDataBuilder, which
 * turns local changes and stored settings into outgoing requests, and a ResponseDataHandler, which
 * applies server responses through the same processors. The coordinator also acts as the callback
 * target for every processor: each callback sets a flag on the current response summary. That
 * summary is replaced at the start of each read or write response and handed to DataChangeManager
 * when handling ends. Mapper events from the request side go to the shared MapperHandler, which
 * the write response side later reads and drains. responseSummary is null until the first read or
 * write response is handled, so the processor callbacks rely on running inside one of those calls.
 */
package com.zenveria.seven.service.sync.dataprocessors;

import android.content.Context;

import com.zenveria.seven.model.datamanager.DataChangeManager;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBase;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountSignup;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAccountUsername;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderAcquireToken;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderLogout;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.sync.backend.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorAccountDelete;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorAchievement;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorHeartLog;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorUser;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorWSExternal;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorWSSeven;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorWorkout;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessor.ChangeProcessorWorkoutAccess;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorResponseSummary;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.mapper.MapperChangeListener;
import com.zenveria.seven.service.sync.dataprocessors.mapper.MapperHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * This class coordinates the read, write and saveToken operations.
 */
public class DataProcessorCoordinator implements ChangeProcessorCallbacks, MapperChangeListener {

    private MapperHandler mapperHandler;
    private RequestDataBuilder requestDataBuilder;
    private ResponseDataHandler responseDataHandler;
    private ChangeProcessorResponseSummary responseSummary;

    public DataProcessorCoordinator(Context context) {
        mapperHandler = new MapperHandler();
        // The listener must be registered before RequestDataBuilder is built, because that builder
        // takes its listener from the handler.
        mapperHandler.setMappingChangeListener(this);

        // The order of this list matters. ResponseDataHandler picks processors by index 0 to 7 in
        // exactly this order, so inserting or reordering entries would route responses to the
        // wrong processor. Request JSON keys are also added in this order.
        List<ChangeProcessor> allChangeProcessors = new ArrayList<>();

        allChangeProcessors.add(new ChangeProcessorAccountDelete(this));
        allChangeProcessors.add(new ChangeProcessorWorkout(this));
        allChangeProcessors.add(new ChangeProcessorWorkoutAccess(this));
        allChangeProcessors.add(new ChangeProcessorAchievement(this));
        allChangeProcessors.add(new ChangeProcessorHeartLog(this));
        allChangeProcessors.add(new ChangeProcessorUser(this));
        allChangeProcessors.add(new ChangeProcessorWSSeven(this));
        allChangeProcessors.add(new ChangeProcessorWSExternal(this));

        requestDataBuilder = new RequestDataBuilder(context, allChangeProcessors, mapperHandler.getMappingChangeListener());
        responseDataHandler = new ResponseDataHandler(context, allChangeProcessors);
    }




    public RequestBuilderAcquireToken getAcquireTokenRequest(boolean enableCensor) {
        return requestDataBuilder.getAcquireTokenRequest(enableCensor);
    }

    public RequestBuilderLogout getLogoutRequest() {
        return requestDataBuilder.getLogoutRequest();
    }

    public MapperHandler getMapperHandler() {
        return mapperHandler;
    }

    public RequestBuilderSyncRead getReadRequest() {
        return requestDataBuilder.getReadRequest();
    }

    public RequestBase getRemoveAccountRequest() {
        return requestDataBuilder.getRemoveAccountRequest();
    }

    public RequestBuilderAccountSignup getSignupRequest(RequestBuilderAccountSignup.SignupData signupData,
                                                        boolean enableCensor) {
        return requestDataBuilder.getSignupRequest(signupData, enableCensor);
    }

    public RequestBuilderAccountUsername getUsernameRequest(String username) {
        return requestDataBuilder.getUsernameRequest(username);
    }

    public RequestBuilderSyncWrite getWriteRequest() {
        return requestDataBuilder.getWriteRequest();
    }

    public boolean handleReadResponse(String responseString) {
        // A fresh summary for each response means the flags reflect only callbacks fired while
        // this response is processed.
        responseSummary = new ChangeProcessorResponseSummary();

        boolean res = responseDataHandler.handleReadResponse(responseString);

        // The summary is published even when handling returned false, so flags set before a
        // failure are still reported.
        DataChangeManager.getInstance().onSyncDataReceived(responseSummary);
        return res;
    }

    public boolean handleWriteResponse(String responseString) {
        responseSummary = new ChangeProcessorResponseSummary();

        // The handler is passed in so acknowledged uuids can be resolved to the mappers recorded
        // when the write request was built.
        boolean res = responseDataHandler.handleWriteResponse(responseString, mapperHandler);

        DataChangeManager.getInstance().onSyncDataReceived(responseSummary);
        return res;
    }

    public boolean saveToken(String responseString) {
        return responseDataHandler.saveToken(responseString);
    }



    @Override
    public void onAchievementUnlocked() {
        responseSummary.setAchievementsDataChanged(true);
    }

    @Override
    public void onCustomWorkoutsChanges() {
        responseSummary.setCustomWorkoutDataChanged(true);
    }

    @Override
    public void onHeartsConsumed() {
        responseSummary.setHeartsConsumed(true);
    }

    @Override
    public void onUserDataChanged() {
        responseSummary.setUserDataChanged(true);
    }

    @Override
    public void onWorkoutAccessChanged() {
        // Workout access changes raise the same workout sessions flag as session changes, so
        // listeners cannot tell the two apart.
        responseSummary.setWorkoutSessionsChanged(true);
    }

    @Override
    public void onWorkoutSessionChanges() {
        responseSummary.setWorkoutSessionsChanged(true);
    }





    /**
     * Called by RequestDataBuilder once per outgoing command, linking the command uuid to its
     * local source object.
     */
    @Override
    public void onNewMapper(Mapper mapper) {
        mapperHandler.addMapper(mapper);
    }

    /**
     * Called by ResponseDataHandler after each acknowledged resource has been applied.
     */
    @Override
    public void onRemoveForUuid(String uuid) {
        mapperHandler.removeMapperWithUuid(uuid);
    }

    /**
     * Called at the start of building each write request, and again when building it fails.
     */
    @Override
    public void onResetMapper() {
        mapperHandler.resetMapperList();
    }





}
