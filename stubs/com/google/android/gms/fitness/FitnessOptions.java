package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for Google Fit's FitnessOptions (play-services-fitness, which the registry doesn't
 * serve): the data types and sessions an app asks to read or write, handed to Google sign-in as
 * an extension whose scopes are one per data-type group and access.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
    public static final int ACCESS_READ = 0;
    public static final int ACCESS_WRITE = 1;

    private final List<Scope> scopes;

    private FitnessOptions(Set<String> scopeUris) {
        scopes = new ArrayList<>();
        for (String uri : scopeUris) {
            scopes.add(new Scope(uri));
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        return new Bundle();
    }

    @Override
    public List<Scope> getImpliedScopes() {
        return new ArrayList<>(scopes);
    }

    public static final class Builder {
        private final Set<String> scopeUris = new LinkedHashSet<>();

        public Builder addDataType(DataType dataType, int access) {
            scopeUris.add(scopeUri(dataType.getGroup(), access));
            return this;
        }

        public Builder accessActivitySessions(int access) {
            scopeUris.add(scopeUri("activity", access));
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(scopeUris);
        }

        private static String scopeUri(String group, int access) {
            return "fitness." + group + (access == ACCESS_WRITE ? ".write" : ".read");
        }
    }
}
