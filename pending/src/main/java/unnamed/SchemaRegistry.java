/*
 * Process-wide cache of one message schema per protobuf message class in the DataStore preferences
 * protobuf runtime. schemaFor returns a cached schema when present; otherwise it checks the class
 * kind, gets MessageInfo from the factory, picks lite or full support objects, builds one schema
 * form for message-set wire format and another otherwise, and publishes it through putIfAbsent.
 */
package unnamed;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;
import androidx.datastore.preferences.protobuf.Internal;
import androidx.datastore.preferences.protobuf.g3;
import androidx.datastore.preferences.protobuf.q1;
import androidx.datastore.preferences.protobuf.r3;
import androidx.datastore.preferences.protobuf.w2;
import androidx.datastore.preferences.protobuf.x2;

import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {
    /**
     * Shared singleton, so every caller reuses the same cache.
     */
    public static final SchemaRegistry instance = new SchemaRegistry();
    public final SchemaCache schemaFactory = new SchemaCache((byte) 0);
    public final ConcurrentHashMap schemaCache = new ConcurrentHashMap();

    public final MessageSchema schemaFor(Class cls) {
        Internal.a(cls, "messageType");
        ConcurrentHashMap concurrentHashMap = this.schemaCache;
        MessageSchema messageSchema = (MessageSchema) concurrentHashMap.get(cls);
        // Fast path that skips building entirely once a class has been resolved.
        if (messageSchema != null) {
            return messageSchema;
        }
        Class cls2 = g3.a;
        MessageSchema messageSchema2 = null;
        // Classes outside GeneratedMessageLite are rejected only when g3.a is non-null and the
        // class is not assignable to it; with g3.a null the check is skipped.
        if (!GeneratedMessageLite.class.isAssignableFrom(cls)) {
            Class cls3 = g3.a;
            if (cls3 != null && !cls3.isAssignableFrom(cls)) {
                UnreachableBranch.fail("Message classes must extend GeneratedMessage or GeneratedMessageLite");
                return null;
            }
        }
        MessageInfo messageInfo = ((MessageInfoFactory) this.schemaFactory.delegate).messageInfoFor(cls);
        if (messageInfo.isMessageSetWireFormat()) {
            if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
                messageSchema2 = new x2(g3.c, ExtensionSchemas.lite, messageInfo.getDefaultInstance());
            } else {
                r3 unknownFieldSchema = g3.b;
                FullExtensionSchema extensionSchema = ExtensionSchemas.full;
                // The full extension support may be absent at runtime; it then fails with an
                // IllegalStateException instead of building a schema.
                if (extensionSchema == null) {
                    MultiCallbackAdapter.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                messageSchema2 = new x2(unknownFieldSchema, extensionSchema, messageInfo.getDefaultInstance());
            }
        } else if (GeneratedMessageLite.class.isAssignableFrom(cls)) {
            q1 liteExtensionSchema;
            // PROTO3 messages get no extension schema; any other syntax gets the lite extension
            // support.
            switch (messageInfo.getSyntax()) {
                case PROTO3:
                    liteExtensionSchema = null;
                    break;
                default:
                    liteExtensionSchema = ExtensionSchemas.lite;
                    break;
            }
            messageSchema2 = w2.B(messageInfo, NewInstanceSchemas.lite, ListFieldSchemas.lite, g3.c, liteExtensionSchema, MapFieldSchemas.lite);
        } else {
            FullListFieldSchema listFieldSchema = ListFieldSchemas.full;
            FullExtensionSchema extensionSchema;
            switch (messageInfo.getSyntax()) {
                case PROTO3:
                    extensionSchema = null;
                    break;
                default:
                    extensionSchema = ExtensionSchemas.full;
                    // Same availability check as the message-set branch, needed only for
                    // non-PROTO3 full messages.
                    if (extensionSchema != null) {
                        break;
                    }
                    MultiCallbackAdapter.throwIllegalState("Protobuf runtime is not correctly loaded.");
                    return null;
            }
            messageSchema2 = w2.B(messageInfo, NewInstanceSchemas.full, listFieldSchema, g3.b, extensionSchema, MapFieldSchemas.full);
        }
        // Two threads may build a schema for one class at once; putIfAbsent keeps whichever was
        // stored first and returns that to both, so only one schema per class ever leaves this
        // method.
        MessageSchema messageSchema3 = (MessageSchema) concurrentHashMap.putIfAbsent(cls, messageSchema2);
        return messageSchema3 != null ? messageSchema3 : messageSchema2;
    }
}
