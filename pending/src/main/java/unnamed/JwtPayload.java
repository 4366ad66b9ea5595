/*
 * Immutable JWT payload implementing the auth0 Payload interface. Registered claims are kept as
 * fields and times as Instant. All claims are stored as raw JsonNode values and are wrapped in
 * JsonClaim objects, using the stored codec, only when read. The Date getters convert the stored
 * Instant on each call.
 */
package unnamed;

import com.auth0.jwt.interfaces.Claim;
import com.auth0.jwt.interfaces.Payload;
import com.fasterxml.jackson.core.ObjectCodec;
import com.fasterxml.jackson.databind.JsonNode;

import j$.time.Instant;
import j$.util.DesugarDate;

import java.io.Serializable;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class JwtPayload implements Payload, Serializable {

    private static final long serialVersionUID = 1659021498824562311L;

    public final String issuer;

    public final String subject;

    public final List audience;

    public final Instant expiresAt;

    public final Instant notBefore;

    public final Instant issuedAt;

    public final String id;

    public final Map claims;

    public final ObjectCodec objectCodec;

    public JwtPayload(String issuer,
                      String subject,
                      List audience,
                      Instant expiresAt,
                      Instant notBefore,
                      Instant issuedAt,
                      String id, Map claims,
                      ObjectCodec objectCodec)
    {
        super();
        this.issuer = issuer;
        this.subject = subject;
        // A null audience stays null; otherwise callers get a read-only view, so later changes to
        // the passed list still show through.
        this.audience = audience != null ? (List) Collections.unmodifiableList(audience) : null;
        this.expiresAt = expiresAt;
        this.notBefore = notBefore;
        this.issuedAt = issuedAt;
        this.id = id;
        // claims must not be null, since unmodifiableMap throws NullPointerException on null; like
        // audience, it is a view and not a copy.
        this.claims = (Map) Collections.unmodifiableMap(claims);
        this.objectCodec = objectCodec;
    }

    @Override
    public final String getIssuer() {
        return this.issuer;
    }

    @Override
    public final String getSubject() {
        return this.subject;
    }

    @Override
    public final List getAudience() {
        return this.audience;
    }

    @Override
    public final Date getExpiresAt() {
        // A new Date is built on each call, and a missing time gives null.
        return this.expiresAt != null ? DesugarDate.from(this.expiresAt) : null;
    }

    @Override
    public final Instant getExpiresAtAsInstant() {
        return this.expiresAt;
    }

    @Override
    public final Date getNotBefore() {
        return this.notBefore != null ? DesugarDate.from(this.notBefore) : null;
    }

    @Override
    public final Instant getNotBeforeAsInstant() {
        return this.notBefore;
    }

    @Override
    public final Date getIssuedAt() {
        return this.issuedAt != null ? DesugarDate.from(this.issuedAt) : null;
    }

    @Override
    public final Instant getIssuedAtAsInstant() {
        return this.issuedAt;
    }

    @Override
    public final String getId() {
        return this.id;
    }

    @Override
    public final Claim getClaim(String name) {
        JsonNode node = (JsonNode) this.claims.get(name);
        // A JsonClaim is returned even when the name is absent, in which case it wraps a null
        // node.
        return (Claim) (new JsonClaim(node, this.objectCodec));
    }

    @Override
    public final Map getClaims() {
        // Asking for twice the claim count avoids rehashing while filling. For example, 6 claims
        // ask for 12, which becomes a table of 16 with resize threshold 12.
        HashMap result = new HashMap(this.claims.size() * 2);
        for (String name : (Set<String>) this.claims.keySet()) {
            JsonNode node = (JsonNode) this.claims.get(name);
            result.put(name, new JsonClaim(node, this.objectCodec));
        }
        // Each call builds new wrappers, and the returned map is read-only.
        return Collections.unmodifiableMap(result);
    }
}
