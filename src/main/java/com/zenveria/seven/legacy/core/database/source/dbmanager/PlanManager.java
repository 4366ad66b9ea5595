package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.Plan;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * The plans in the database, listed in their display order.
 */
public class PlanManager extends DbManager {

    public PlanManager(Realm realm) {
        super(realm, Plan.class);
    }

    public static PlanManager newInstance() {
        return new PlanManager(null);
    }

    public static PlanManager newInstance(Realm realm) {
        return new PlanManager(realm);
    }

    public Plan getPlanFromId(int id) {
        return realm.where(Plan.class).equalTo("id", id).findFirst();
    }

    /**
     * Plans ascending by order; with onlyVisible the hidden ones are left out.
     */
    public RealmResults<Plan> getAllPlans(boolean onlyVisible) {
        RealmQuery<Plan> query = realm.where(Plan.class);
        if (onlyVisible) query = query.equalTo("isVisible", true);
        return query.sort("order", Sort.ASCENDING).findAll();
    }

    /**
     * Adds or replaces the plans in one transaction.
     */
    public void addPlansBulk(List<Plan> plans) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(plans);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Moves the plan to the front; the others keep their relative order behind it.
     */
    public void setPlanOrderFirst(int planId) {
        try {
            realm.beginTransaction();
            int order = 1;
            for (Plan plan : realm.where(Plan.class).sort("order", Sort.ASCENDING).findAll()) {
                plan.setOrder(plan.getId() == planId ? 0 : order++);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }
}
