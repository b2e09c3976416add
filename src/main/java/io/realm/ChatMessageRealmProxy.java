/*
 * Maps the ChatMessage model onto a Realm table of 19 columns and lets a subclass instance stand
 * in for one stored row. Column positions are resolved once from the live schema into
 * ChatMessageColumnInfo, and each realmGet$/realmSet$ pair reads or writes the row held by the
 * shared proxyState instead of Java fields, checking the realm first. Static helpers bring data in
 * from JSON objects, JSON streams and unmanaged objects (copyOrUpdate, copy, update) or write
 * native cells directly (insert, insertOrUpdate), and createDetachedCopy moves data back out into
 * a plain ChatMessage. A managed proxy is constructed only after a caller has filled the
 * thread-local object context with realm, row and column info, which realm$injectObjectContext
 * consumes; the caller clears it again in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.jalvovan.woo.model.ChatMessage;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * For a managed instance the overridden realmGet$/realmSet$ accessors go to the table row rather
 * than to inherited fields, so the object can be handed out wherever a ChatMessage is expected
 * while reflecting the database.
 */
@SuppressWarnings("all")
public class ChatMessageRealmProxy extends ChatMessage
    implements RealmObjectProxy, ChatMessageRealmProxyInterface {

  /**
   * Holds the table column index of each persisted property, resolved by name against the schema,
   * so accessors use the positions the database reports rather than the order of declarations in
   * this class. It can be duplicated through the two copy methods below.
   */
  static final class ChatMessageColumnInfo extends ColumnInfo {

    /**
     * Column of the primary key. realmSet$id refuses any change to it once construction has
     * finished, so this index is only ever read.
     */
    long idIndex;
    long clientMessageIdIndex;
    long serverMessageIdIndex;
    long chatMessageCreatedTimeIndex;
    long imageSizeIndex;
    long downloadTimeStartIndex;
    /**
     * messageType and, further down, imageStatus are the two integer columns declared as required,
     * which is why their accessors work with primitive int and contain no null branch.
     */
    long messageTypeIndex;
    long messageIndex;
    long messageSenderIdIndex;
    long chatRoomIdIndex;
    long messageReceiverIdIndex;
    long statusIndex;
    long layerIdIndex;
    long imageServerUrlIndex;
    long imageLocalUrlIndex;
    long imageStatusIndex;
    long isDeliveredIndex;
    long isShowHeaderIndex;
    long isCrushMessageIndex;

    ChatMessageColumnInfo(OsSchemaInfo schemaInfo) {
      // 19 is the number of columns tracked here, one per addColumnDetails call below; it has to
      // be kept in step with those calls when a property is added or removed.
      super(19);
      // The "ChatMessage" object schema is fetched once, and each addColumnDetails call looks up
      // its property name in it and returns that property's column index.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessage");
      this.idIndex = addColumnDetails("id", objectSchemaInfo);
      this.clientMessageIdIndex = addColumnDetails("clientMessageId", objectSchemaInfo);
      this.serverMessageIdIndex = addColumnDetails("serverMessageId", objectSchemaInfo);
      this.chatMessageCreatedTimeIndex = addColumnDetails("chatMessageCreatedTime", objectSchemaInfo);
      this.imageSizeIndex = addColumnDetails("imageSize", objectSchemaInfo);
      this.downloadTimeStartIndex = addColumnDetails("downloadTimeStart", objectSchemaInfo);
      this.messageTypeIndex = addColumnDetails("messageType", objectSchemaInfo);
      this.messageIndex = addColumnDetails("message", objectSchemaInfo);
      this.messageSenderIdIndex = addColumnDetails("messageSenderId", objectSchemaInfo);
      this.chatRoomIdIndex = addColumnDetails("chatRoomId", objectSchemaInfo);
      this.messageReceiverIdIndex = addColumnDetails("messageReceiverId", objectSchemaInfo);
      this.statusIndex = addColumnDetails("status", objectSchemaInfo);
      this.layerIdIndex = addColumnDetails("layerId", objectSchemaInfo);
      this.imageServerUrlIndex = addColumnDetails("imageServerUrl", objectSchemaInfo);
      this.imageLocalUrlIndex = addColumnDetails("imageLocalUrl", objectSchemaInfo);
      this.imageStatusIndex = addColumnDetails("imageStatus", objectSchemaInfo);
      this.isDeliveredIndex = addColumnDetails("isDelivered", objectSchemaInfo);
      this.isShowHeaderIndex = addColumnDetails("isShowHeader", objectSchemaInfo);
      this.isCrushMessageIndex = addColumnDetails("isCrushMessage", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base constructor handles the shared details and the mutability flag,
     * then copy(src, this) transfers the 19 index fields that belong to this subclass.
     */
    ChatMessageColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ChatMessageColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ChatMessageColumnInfo src = (ChatMessageColumnInfo) rawSrc;
      final ChatMessageColumnInfo dst = (ChatMessageColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.clientMessageIdIndex = src.clientMessageIdIndex;
      dst.serverMessageIdIndex = src.serverMessageIdIndex;
      dst.chatMessageCreatedTimeIndex = src.chatMessageCreatedTimeIndex;
      dst.imageSizeIndex = src.imageSizeIndex;
      dst.downloadTimeStartIndex = src.downloadTimeStartIndex;
      dst.messageTypeIndex = src.messageTypeIndex;
      dst.messageIndex = src.messageIndex;
      dst.messageSenderIdIndex = src.messageSenderIdIndex;
      dst.chatRoomIdIndex = src.chatRoomIdIndex;
      dst.messageReceiverIdIndex = src.messageReceiverIdIndex;
      dst.statusIndex = src.statusIndex;
      dst.layerIdIndex = src.layerIdIndex;
      dst.imageServerUrlIndex = src.imageServerUrlIndex;
      dst.imageLocalUrlIndex = src.imageLocalUrlIndex;
      dst.imageStatusIndex = src.imageStatusIndex;
      dst.isDeliveredIndex = src.isDeliveredIndex;
      dst.isShowHeaderIndex = src.isShowHeaderIndex;
      dst.isCrushMessageIndex = src.isCrushMessageIndex;
    }
  }

  /**
   * Built once when the class is initialised and shared by all callers of
   * getExpectedObjectSchemaInfo; it describes the 19 properties this proxy expects the table to
   * have.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
  private static final List<String> FIELD_NAMES;
  static {
    // Names are listed in the same order as the schema builder and the column info, one per
    // persisted property.
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("id");
    fieldNames.add("clientMessageId");
    fieldNames.add("serverMessageId");
    fieldNames.add("chatMessageCreatedTime");
    fieldNames.add("imageSize");
    fieldNames.add("downloadTimeStart");
    fieldNames.add("messageType");
    fieldNames.add("message");
    fieldNames.add("messageSenderId");
    fieldNames.add("chatRoomId");
    fieldNames.add("messageReceiverId");
    fieldNames.add("status");
    fieldNames.add("layerId");
    fieldNames.add("imageServerUrl");
    fieldNames.add("imageLocalUrl");
    fieldNames.add("imageStatus");
    fieldNames.add("isDelivered");
    fieldNames.add("isShowHeader");
    fieldNames.add("isCrushMessage");
    // Wrapped as unmodifiable so callers of getFieldNames get the shared list but cannot change
    // it.
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column positions for the realm this proxy belongs to, taken from the object context in
   * realm$injectObjectContext; every accessor reads its index from here.
   */
  private ChatMessageColumnInfo columnInfo;
  /**
   * Links the proxy to its realm and row and carries the construction and default-value flags.
   * Accessors dereference it without a null check, so it has to be set before any property is read
   * or written.
   */
  private ProxyState<ChatMessage> proxyState;

  /**
   * The body needs proxyState to be non-null already, so realm$injectObjectContext must have run
   * earlier during construction; since the field has no initializer, a value set then is not
   * overwritten. Marking construction finished switches the setters from default-value writes to
   * ordinary row writes.
   */
  ChatMessageRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes the method idempotent: a second call keeps the realm and row from the first call
    // instead of rereading a context that the caller may already have cleared.
    if (this.proxyState != null) {
      return;
    }

    // The context is per thread, so the proxy has to be constructed on the same thread that called
    // objectContext.set, and before that thread clears it.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ChatMessageColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ChatMessage>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Whether values assigned while the object is under construction should reach the row; each
    // setter checks this flag during construction, and copy passes false here because it fills the
    // fields itself.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @SuppressWarnings("cast")
  public Long realmGet$id() {
    // The validity check runs before the row is touched, so a realm that can no longer be used
    // fails here rather than inside the row read. Because the key column is nullable, a null cell
    // is reported as null instead of 0.
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
      return null;
    }
    // The row yields a primitive long that is boxed on return; for example a stored 42 comes back
    // as Long 42, while a null cell already returned through the branch above.
    return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
  }

  public void realmSet$id(Long value) {
    // While the object is still under construction the key has already been fixed when the row was
    // created, so any value passed here is dropped silently.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used.
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // After construction the key is immutable. The validity check comes first so that a closed or
    // foreign-thread realm reports that problem instead of this one.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public Long realmGet$clientMessageId() {
    proxyState.getRealm$realm().checkIfValid();
    // Like the other Long getters, a null cell becomes null; calling getLong on it would not
    // distinguish null from 0.
    if (proxyState.getRow$realm().isNull(columnInfo.clientMessageIdIndex)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.clientMessageIdIndex);
  }

  public void realmSet$clientMessageId(Long value) {
    // Shared pattern for the nullable setters: during construction the value is written only if
    // the context accepted defaults, through the table with a final true flag marking it as a
    // default write; after construction it is written through the row following a validity check.
    if (proxyState.isUnderConstruction()) {
      // False here means the caller will set the fields itself, so values assigned during
      // construction are discarded rather than written and then overwritten.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // A null Long must go through setNull, because setLong takes a primitive and unboxing null
      // would throw a NullPointerException.
      if (value == null) {
        row.getTable().setNull(columnInfo.clientMessageIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.clientMessageIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    // Outside construction the write goes through the Row rather than through the Table with a row
    // index, and without the default flag.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.clientMessageIdIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.clientMessageIdIndex, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$serverMessageId() {
    proxyState.getRealm$realm().checkIfValid();
    // Null test comes first for the same reason as in the clientMessageId getter: the cell is
    // nullable and a raw getLong cannot express null.
    if (proxyState.getRow$realm().isNull(columnInfo.serverMessageIdIndex)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.serverMessageIdIndex);
  }

  public void realmSet$serverMessageId(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same two-stage write as clientMessageId; during construction the row index is taken from
      // the Row so the Table-level call targets this object.
      if (value == null) {
        row.getTable().setNull(columnInfo.serverMessageIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.serverMessageIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.serverMessageIdIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.serverMessageIdIndex, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$chatMessageCreatedTime() {
    proxyState.getRealm$realm().checkIfValid();
    // A null creation time is passed through as null; callers that need a number must handle that
    // case themselves.
    if (proxyState.getRow$realm().isNull(columnInfo.chatMessageCreatedTimeIndex)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.chatMessageCreatedTimeIndex);
  }

  public void realmSet$chatMessageCreatedTime(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Null and non-null creation times take separate paths because only setNull can clear the
      // nullable column.
      if (value == null) {
        row.getTable().setNull(columnInfo.chatMessageCreatedTimeIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.chatMessageCreatedTimeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.chatMessageCreatedTimeIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.chatMessageCreatedTimeIndex, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$imageSize() {
    proxyState.getRealm$realm().checkIfValid();
    // Returns null for an unset size; a stored 2048 comes back as Long 2048.
    if (proxyState.getRow$realm().isNull(columnInfo.imageSizeIndex)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.imageSizeIndex);
  }

  public void realmSet$imageSize(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // During construction a null size is recorded as a default null, a non-null one as a default
      // long.
      if (value == null) {
        row.getTable().setNull(columnInfo.imageSizeIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.imageSizeIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.imageSizeIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.imageSizeIndex, value);
  }

  @SuppressWarnings("cast")
  public Long realmGet$downloadTimeStart() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable like the other Long columns; the cast only widens the primitive before boxing.
    if (proxyState.getRow$realm().isNull(columnInfo.downloadTimeStartIndex)) {
      return null;
    }
    return (long) proxyState.getRow$realm().getLong(columnInfo.downloadTimeStartIndex);
  }

  public void realmSet$downloadTimeStart(Long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same construction-time handling as the other Long setters, applied to the
      // downloadTimeStart column.
      if (value == null) {
        row.getTable().setNull(columnInfo.downloadTimeStartIndex, row.getIndex(), true);
      } else {
        row.getTable().setLong(columnInfo.downloadTimeStartIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.downloadTimeStartIndex);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.downloadTimeStartIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$messageType() {
    proxyState.getRealm$realm().checkIfValid();
    // No null check: the column is required, so the stored long is narrowed to int. A value
    // outside the int range would wrap, for example 4294967297 would read as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.messageTypeIndex);
  }

  /**
   * Takes a primitive int, so there is no null branch; the int is widened to long for storage in
   * both stages.
   */
  public void realmSet$messageType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.messageTypeIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.messageTypeIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$message() {
    proxyState.getRealm$realm().checkIfValid();
    // The message column is nullable and getString is relied on to hand back null for an empty
    // cell, so the String getters carry no separate isNull check.
    return (String) proxyState.getRow$realm().getString(columnInfo.messageIndex);
  }

  public void realmSet$message(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Strings are cleared with setNull and otherwise written with setString; the same split
      // appears in every String setter below.
      if (value == null) {
        row.getTable().setNull(columnInfo.messageIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.messageIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.messageIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.messageIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$messageSenderId() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string column read the same way as message.
    return (String) proxyState.getRow$realm().getString(columnInfo.messageSenderIdIndex);
  }

  public void realmSet$messageSenderId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same null split as message; a null sender is stored as a null cell, not as an empty
      // string.
      if (value == null) {
        row.getTable().setNull(columnInfo.messageSenderIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.messageSenderIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.messageSenderIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.messageSenderIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$chatRoomId() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string; no conversion is applied to the stored value.
    return (String) proxyState.getRow$realm().getString(columnInfo.chatRoomIdIndex);
  }

  public void realmSet$chatRoomId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same construction-time default handling as the other String setters, for the chatRoomId
      // column.
      if (value == null) {
        row.getTable().setNull(columnInfo.chatRoomIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.chatRoomIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.chatRoomIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.chatRoomIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$messageReceiverId() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read directly from the row.
    return (String) proxyState.getRow$realm().getString(columnInfo.messageReceiverIdIndex);
  }

  public void realmSet$messageReceiverId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Null receiver ids are stored as null cells via setNull.
      if (value == null) {
        row.getTable().setNull(columnInfo.messageReceiverIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.messageReceiverIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.messageReceiverIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.messageReceiverIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$status() {
    proxyState.getRealm$realm().checkIfValid();
    // Status is kept as free text in a nullable column; no check limits its values here.
    return (String) proxyState.getRow$realm().getString(columnInfo.statusIndex);
  }

  public void realmSet$status(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same two-stage string write; during construction the flag decides whether the value
      // reaches the row at all.
      if (value == null) {
        row.getTable().setNull(columnInfo.statusIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.statusIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.statusIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.statusIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$layerId() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read directly from the row.
    return (String) proxyState.getRow$realm().getString(columnInfo.layerIdIndex);
  }

  public void realmSet$layerId(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same null split as the other String setters, for the layerId column.
      if (value == null) {
        row.getTable().setNull(columnInfo.layerIdIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.layerIdIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.layerIdIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.layerIdIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$imageServerUrl() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string; the row value is returned without any processing.
    return (String) proxyState.getRow$realm().getString(columnInfo.imageServerUrlIndex);
  }

  public void realmSet$imageServerUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Null clears the column; any other string is stored as given.
      if (value == null) {
        row.getTable().setNull(columnInfo.imageServerUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.imageServerUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.imageServerUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.imageServerUrlIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$imageLocalUrl() {
    proxyState.getRealm$realm().checkIfValid();
    // Nullable string read directly from the row.
    return (String) proxyState.getRow$realm().getString(columnInfo.imageLocalUrlIndex);
  }

  public void realmSet$imageLocalUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same two-stage write as the other String setters, for the imageLocalUrl column.
      if (value == null) {
        row.getTable().setNull(columnInfo.imageLocalUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().setString(columnInfo.imageLocalUrlIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.imageLocalUrlIndex);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.imageLocalUrlIndex, value);
  }

  @SuppressWarnings("cast")
  public int realmGet$imageStatus() {
    proxyState.getRealm$realm().checkIfValid();
    // Required column like messageType: read without a null check and narrowed from long to int.
    return (int) proxyState.getRow$realm().getLong(columnInfo.imageStatusIndex);
  }

  /**
   * Primitive int again, so there is no null branch in either stage.
   */
  public void realmSet$imageStatus(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.imageStatusIndex, row.getIndex(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.imageStatusIndex, value);
  }

  @SuppressWarnings("cast")
  public Boolean realmGet$isDelivered() {
    proxyState.getRealm$realm().checkIfValid();
    // Booleans are nullable here, so a null cell is returned as null and only a set cell is read
    // with getBoolean and boxed.
    if (proxyState.getRow$realm().isNull(columnInfo.isDeliveredIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeliveredIndex);
  }

  public void realmSet$isDelivered(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Null goes through setNull; otherwise value is unboxed for setBoolean, which the branch
      // makes possible.
      if (value == null) {
        row.getTable().setNull(columnInfo.isDeliveredIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.isDeliveredIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isDeliveredIndex);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isDeliveredIndex, value);
  }

  @SuppressWarnings("cast")
  public Boolean realmGet$isShowHeader() {
    proxyState.getRealm$realm().checkIfValid();
    // Same nullable boolean read as isDelivered.
    if (proxyState.getRow$realm().isNull(columnInfo.isShowHeaderIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isShowHeaderIndex);
  }

  public void realmSet$isShowHeader(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same split as isDelivered: null clears the cell, true or false is written as a boolean.
      if (value == null) {
        row.getTable().setNull(columnInfo.isShowHeaderIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.isShowHeaderIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isShowHeaderIndex);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isShowHeaderIndex, value);
  }

  @SuppressWarnings("cast")
  public Boolean realmGet$isCrushMessage() {
    proxyState.getRealm$realm().checkIfValid();
    // Same nullable boolean read as isDelivered.
    if (proxyState.getRow$realm().isNull(columnInfo.isCrushMessageIndex)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isCrushMessageIndex);
  }

  public void realmSet$isCrushMessage(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      Row row = proxyState.getRow$realm();
      // Same split as the other Boolean setters, applied to the isCrushMessage column.
      if (value == null) {
        row.getTable().setNull(columnInfo.isCrushMessageIndex, row.getIndex(), true);
      } else {
        row.getTable().setBoolean(columnInfo.isCrushMessageIndex, row.getIndex(), value, true);
      }
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isCrushMessageIndex);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isCrushMessageIndex, value);
  }

  /**
   * Describes the expected table; the three flags after the type are primary key, indexed and
   * required. id is an indexed primary key but not required, messageType and imageStatus are
   * required, and the other 16 properties are optional.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ChatMessage");
    // Nullable primary key: this is why key lookups elsewhere use findFirstNull when id is null,
    // and why a row can be keyed by null.
    builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
    builder.addPersistedProperty("clientMessageId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("serverMessageId", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("chatMessageCreatedTime", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("imageSize", RealmFieldType.INTEGER, false, false, false);
    builder.addPersistedProperty("downloadTimeStart", RealmFieldType.INTEGER, false, false, false);
    // Required integer, matching the primitive int accessors and the rejection of JSON null for
    // messageType.
    builder.addPersistedProperty("messageType", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("message", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("messageSenderId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("chatRoomId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("messageReceiverId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("status", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("layerId", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("imageServerUrl", RealmFieldType.STRING, false, false, false);
    builder.addPersistedProperty("imageLocalUrl", RealmFieldType.STRING, false, false, false);
    // The second required integer; the JSON readers reject null for it just as for messageType.
    builder.addPersistedProperty("imageStatus", RealmFieldType.INTEGER, false, false, true);
    builder.addPersistedProperty("isDelivered", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("isShowHeader", RealmFieldType.BOOLEAN, false, false, false);
    builder.addPersistedProperty("isCrushMessage", RealmFieldType.BOOLEAN, false, false, false);
    return builder.build();
  }

  /**
   * Hands out the shared instance built at class initialisation rather than building a new one per
   * call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves column indices against the schema passed in, so the result reflects the actual table
   * layout of that realm.
   */
  public static ChatMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ChatMessageColumnInfo(schemaInfo);
  }

  /**
   * Internal table name: the model name "ChatMessage" with a "class_" prefix.
   */
  public static String getTableName() {
    return "class_ChatMessage";
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * Creates or updates a managed ChatMessage from a JSONObject. With update true it looks for a
   * row with the same id and wraps it; otherwise, or when nothing matches, it creates a new row
   * keyed by id. After that, only keys present in the JSON are written, so absent keys keep the
   * row's current or default values.
   */
  @SuppressWarnings("cast")
  public static ChatMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
      boolean update)
      throws JSONException {
    // Nothing is excluded, so defaults for every field may be written when a new row is created.
    final List<String> excludeFields = Collections.<String> emptyList();
    ChatMessage obj = null;
    if (update) {
      Table table = realm.getTable(ChatMessage.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = Table.NO_MATCH;
      // JSONObject.isNull is also true when the key is absent, so a missing id makes the lookup
      // target the row whose key is null.
      if (json.isNull("id")) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
      }
      // A matching row is wrapped in a new proxy. The context is filled just before construction
      // and cleared in finally, so a failing constructor does not leave a stale realm and row for
      // the next proxy built on this thread.
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Passing false keeps values assigned during construction from being written over the
          // existing row's data.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatMessage.class), false, Collections.<String>emptyList());
          obj = new io.realm.ChatMessageRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // Reached when update is false or when no row had the given key.
    if (obj == null) {
      // The key has to be present, even as JSON null, because a row with a primary key cannot be
      // created without one.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // True lets values assigned during construction be written to the new row as defaults; the
        // JSON values below then replace them wherever a key is present.
        obj = (io.realm.ChatMessageRealmProxy) realm.createObjectInternal(ChatMessage.class, null, true, excludeFields);
      } else {
        obj = (io.realm.ChatMessageRealmProxy) realm.createObjectInternal(ChatMessage.class, json.getLong("id"), true, excludeFields);
      }
    }
    // Each block writes its field only if the key exists, and an explicit JSON null clears a
    // nullable field. For example {"id":5,"message":null} sets message to null and leaves
    // clientMessageId as it was.
    if (json.has("clientMessageId")) {
      if (json.isNull("clientMessageId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$clientMessageId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$clientMessageId((long) json.getLong("clientMessageId"));
      }
    }
    // Present and non-null values are read with getLong and boxed for the Long setter.
    if (json.has("serverMessageId")) {
      if (json.isNull("serverMessageId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$serverMessageId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$serverMessageId((long) json.getLong("serverMessageId"));
      }
    }
    // Same presence and null handling as clientMessageId.
    if (json.has("chatMessageCreatedTime")) {
      if (json.isNull("chatMessageCreatedTime")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$chatMessageCreatedTime(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$chatMessageCreatedTime((long) json.getLong("chatMessageCreatedTime"));
      }
    }
    // Same presence and null handling as clientMessageId.
    if (json.has("imageSize")) {
      if (json.isNull("imageSize")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageSize(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageSize((long) json.getLong("imageSize"));
      }
    }
    // Same presence and null handling as clientMessageId.
    if (json.has("downloadTimeStart")) {
      if (json.isNull("downloadTimeStart")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$downloadTimeStart(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$downloadTimeStart((long) json.getLong("downloadTimeStart"));
      }
    }
    // The column is required, so an explicit null is rejected with IllegalArgumentException; a
    // missing key is accepted and keeps the current value.
    if (json.has("messageType")) {
      if (json.isNull("messageType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'messageType' to null.");
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$messageType((int) json.getInt("messageType"));
      }
    }
    // String fields follow the same rule: absent keys are left alone, JSON null clears the column.
    if (json.has("message")) {
      if (json.isNull("message")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$message(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$message((String) json.getString("message"));
      }
    }
    // Same handling as message.
    if (json.has("messageSenderId")) {
      if (json.isNull("messageSenderId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$messageSenderId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$messageSenderId((String) json.getString("messageSenderId"));
      }
    }
    // Same handling as message.
    if (json.has("chatRoomId")) {
      if (json.isNull("chatRoomId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$chatRoomId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$chatRoomId((String) json.getString("chatRoomId"));
      }
    }
    // Same handling as message.
    if (json.has("messageReceiverId")) {
      if (json.isNull("messageReceiverId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$messageReceiverId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$messageReceiverId((String) json.getString("messageReceiverId"));
      }
    }
    // Same handling as message.
    if (json.has("status")) {
      if (json.isNull("status")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$status(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$status((String) json.getString("status"));
      }
    }
    // Same handling as message.
    if (json.has("layerId")) {
      if (json.isNull("layerId")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$layerId(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$layerId((String) json.getString("layerId"));
      }
    }
    // Same handling as message.
    if (json.has("imageServerUrl")) {
      if (json.isNull("imageServerUrl")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageServerUrl(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageServerUrl((String) json.getString("imageServerUrl"));
      }
    }
    // Same handling as message.
    if (json.has("imageLocalUrl")) {
      if (json.isNull("imageLocalUrl")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageLocalUrl(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageLocalUrl((String) json.getString("imageLocalUrl"));
      }
    }
    // Second required column: explicit null is rejected exactly as for messageType.
    if (json.has("imageStatus")) {
      if (json.isNull("imageStatus")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'imageStatus' to null.");
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$imageStatus((int) json.getInt("imageStatus"));
      }
    }
    // Booleans are read with getBoolean when present and non-null; JSON null clears the nullable
    // column.
    if (json.has("isDelivered")) {
      if (json.isNull("isDelivered")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isDelivered(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isDelivered((boolean) json.getBoolean("isDelivered"));
      }
    }
    // Same handling as isDelivered.
    if (json.has("isShowHeader")) {
      if (json.isNull("isShowHeader")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isShowHeader(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isShowHeader((boolean) json.getBoolean("isShowHeader"));
      }
    }
    // Same handling as isDelivered.
    if (json.has("isCrushMessage")) {
      if (json.isNull("isCrushMessage")) {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isCrushMessage(null);
      } else {
        ((ChatMessageRealmProxyInterface) obj).realmSet$isCrushMessage((boolean) json.getBoolean("isCrushMessage"));
      }
    }
    // Returns the proxy, either wrapping an existing row or the newly created one.
    return obj;
  }

  /**
   * Reads one JSON object from a stream into an unmanaged ChatMessage and then copies it into the
   * realm. There is no update lookup on this path; the result of copyToRealm is returned.
   */
  @SuppressWarnings("cast")
  public static ChatMessage createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // The object is not a proxy, so the realmSet$ calls below go to ChatMessage's own
    // implementations rather than to the guarded ones in this class, which lets id be assigned.
    ChatMessage obj = new ChatMessage();
    reader.beginObject();
    // Records whether the key appeared at all; a JSON null id still counts as present.
    boolean hasId = false;
    while (reader.hasNext()) {
      String name = reader.nextName();
      // Keys may come in any order; each name is compared against the known properties in turn.
      if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
        } else {
          // A null token still has to be consumed with skipValue, otherwise the reader would be
          // positioned on the unread value when nextName is called next.
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$id(null);
        }
        hasId = true;
      } else if (name.equals("clientMessageId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$clientMessageId((long) reader.nextLong());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$clientMessageId(null);
        }
      } else if (name.equals("serverMessageId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$serverMessageId((long) reader.nextLong());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$serverMessageId(null);
        }
      } else if (name.equals("chatMessageCreatedTime")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$chatMessageCreatedTime((long) reader.nextLong());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$chatMessageCreatedTime(null);
        }
      } else if (name.equals("imageSize")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageSize((long) reader.nextLong());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageSize(null);
        }
      } else if (name.equals("downloadTimeStart")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$downloadTimeStart((long) reader.nextLong());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$downloadTimeStart(null);
        }
      } else if (name.equals("messageType")) {
        // For the required column the null is consumed and then rejected; the exception ends the
        // read before copyToRealm is reached.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'messageType' to null.");
        } else {
          ((ChatMessageRealmProxyInterface) obj).realmSet$messageType((int) reader.nextInt());
        }
      } else if (name.equals("message")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$message((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$message(null);
        }
      } else if (name.equals("messageSenderId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$messageSenderId((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$messageSenderId(null);
        }
      } else if (name.equals("chatRoomId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$chatRoomId((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$chatRoomId(null);
        }
      } else if (name.equals("messageReceiverId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$messageReceiverId((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$messageReceiverId(null);
        }
      } else if (name.equals("status")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$status((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$status(null);
        }
      } else if (name.equals("layerId")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$layerId((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$layerId(null);
        }
      } else if (name.equals("imageServerUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageServerUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageServerUrl(null);
        }
      } else if (name.equals("imageLocalUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageLocalUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageLocalUrl(null);
        }
      } else if (name.equals("imageStatus")) {
        // Same rejection as messageType, for the other required column.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'imageStatus' to null.");
        } else {
          ((ChatMessageRealmProxyInterface) obj).realmSet$imageStatus((int) reader.nextInt());
        }
      } else if (name.equals("isDelivered")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$isDelivered((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$isDelivered(null);
        }
      } else if (name.equals("isShowHeader")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$isShowHeader((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$isShowHeader(null);
        }
      } else if (name.equals("isCrushMessage")) {
        if (reader.peek() != JsonToken.NULL) {
          ((ChatMessageRealmProxyInterface) obj).realmSet$isCrushMessage((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          ((ChatMessageRealmProxyInterface) obj).realmSet$isCrushMessage(null);
        }
      } else {
        // Unknown keys are skipped together with their whole value, nested objects and arrays
        // included.
        reader.skipValue();
      }
    }
    // Closes the object only after every key has been read or skipped.
    reader.endObject();
    // Checked after the whole object is read, so the key may appear anywhere, for example as the
    // last entry.
    if (!hasId) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The unmanaged object is replaced by the managed copy, which is what the caller receives.
    obj = realm.copyToRealm(obj);
    return obj;
  }

  /**
   * Returns a managed ChatMessage for object: unchanged if it already lives in this realm, the
   * cached result if it was handled earlier in the same call tree, an updated existing row if
   * update is true and its id is found, or otherwise a newly created copy.
   */
  public static ChatMessage copyOrUpdate(Realm realm, ChatMessage object, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    // Objects already managed by some realm are checked first: one from another thread is refused,
    // and one from a realm at the same path is returned as is.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
      if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null) {
        BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
        // Managed objects are tied to the thread of their realm, so data from another thread's
        // instance is refused before it is read.
        if (otherRealm.threadId != realm.threadId) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
              " threads cannot be copied into this Realm instance.");
        }
        // Same file on the same thread: nothing needs copying. A managed object from a realm at a
        // different path falls through and is copied like an unmanaged one.
        if (otherRealm.getPath().equals(realm.getPath())) {
          return object;
        }
      }
    }
    // Fetched up front; it is only filled and cleared if an existing row is found below.
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    // The cache maps source objects to their managed counterparts within one operation, so the
    // same source object yields one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ChatMessage) cachedRealmObject;
    }
    ChatMessage realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ChatMessage.class);
      long pkColumnIndex = table.getPrimaryKey();
      // id is read through the interface, so the lookup works for both unmanaged and managed
      // sources; a null id searches for the null-key row.
      Number value = ((ChatMessageRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.NO_MATCH;
      if (value == null) {
        rowIndex = table.findFirstNull(pkColumnIndex);
      } else {
        rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
      }
      // No row with this key: fall back to creating one even though update was requested.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        try {
          // As in the JSON path, false stops construction-time values from overwriting the
          // existing row before update copies the real ones.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatMessage.class), false, Collections.<String> emptyList());
          realmObject = new io.realm.ChatMessageRealmProxy();
          // Cached before update runs, mirroring copy, which also caches before filling fields.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // Clearing in finally keeps the thread-local context empty even if construction throws.
          objectContext.clear();
        }
      }
    }
    // Example: update true with id 7 already stored gives update() on that row; update true with
    // id 7 absent, or update false, gives copy(), which creates row 7.
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates a new row keyed by the source id and copies the other 18 fields onto it through the
   * managed setters, returning the cached result instead if this source was already copied.
   */
  public static ChatMessage copy(Realm realm, ChatMessage newObject, boolean update,
      Map<RealmModel,RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ChatMessage) cachedRealmObject;
    }
    // The key is supplied at row creation because realmSet$id refuses changes later; false stops
    // construction-time values from being written, since each other field is set explicitly right
    // after.
    ChatMessage realmObject = realm.createObjectInternal(ChatMessage.class, ((ChatMessageRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
    // Stored before the fields are copied so that a lookup of the same source during this
    // operation reuses this row.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$clientMessageId(((ChatMessageRealmProxyInterface) newObject).realmGet$clientMessageId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$serverMessageId(((ChatMessageRealmProxyInterface) newObject).realmGet$serverMessageId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$chatMessageCreatedTime(((ChatMessageRealmProxyInterface) newObject).realmGet$chatMessageCreatedTime());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageSize(((ChatMessageRealmProxyInterface) newObject).realmGet$imageSize());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$downloadTimeStart(((ChatMessageRealmProxyInterface) newObject).realmGet$downloadTimeStart());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageType(((ChatMessageRealmProxyInterface) newObject).realmGet$messageType());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$message(((ChatMessageRealmProxyInterface) newObject).realmGet$message());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageSenderId(((ChatMessageRealmProxyInterface) newObject).realmGet$messageSenderId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$chatRoomId(((ChatMessageRealmProxyInterface) newObject).realmGet$chatRoomId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageReceiverId(((ChatMessageRealmProxyInterface) newObject).realmGet$messageReceiverId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$status(((ChatMessageRealmProxyInterface) newObject).realmGet$status());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$layerId(((ChatMessageRealmProxyInterface) newObject).realmGet$layerId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageServerUrl(((ChatMessageRealmProxyInterface) newObject).realmGet$imageServerUrl());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageLocalUrl(((ChatMessageRealmProxyInterface) newObject).realmGet$imageLocalUrl());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageStatus(((ChatMessageRealmProxyInterface) newObject).realmGet$imageStatus());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isDelivered(((ChatMessageRealmProxyInterface) newObject).realmGet$isDelivered());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isShowHeader(((ChatMessageRealmProxyInterface) newObject).realmGet$isShowHeader());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isCrushMessage(((ChatMessageRealmProxyInterface) newObject).realmGet$isCrushMessage());
    // The returned object is managed; the source is left untouched.
    return realmObject;
  }

  /**
   * Adds one object by writing native table cells directly, without going through proxies, and
   * returns its row index. A managed object from a realm at the same path only reports its
   * existing row index.
   */
  public static long insert(Realm realm, ChatMessage object, Map<RealmModel,Long> cache) {
    // Same-path managed objects are already stored, so no row is written for them.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ChatMessage.class);
    // The native pointer is fetched once and reused for every cell write below.
    long tableNativePtr = table.getNativePtr();
    // Column indices come from the realm's schema rather than from a proxy, since object may be
    // unmanaged.
    ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
    long pkColumnIndex = table.getPrimaryKey();
    // Boxed so a null key can be told apart from 0.
    Number primaryKeyValue = ((ChatMessageRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      // The key column is searched by integer value; a match means the key is already taken.
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChatMessageRealmProxyInterface) object).realmGet$id());
    }
    // insert does not overwrite: an existing row with the same key, including a null key, raises a
    // duplicate primary key exception instead.
    if (rowIndex == Table.NO_MATCH) {
      // New rows are created with their key set at once, because the key cannot be assigned
      // afterwards.
      rowIndex = OsObject.createRowWithPrimaryKey(table, ((ChatMessageRealmProxyInterface) object).realmGet$id());
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded as soon as the row exists, so callers holding the cache can find this object's row
    // index.
    cache.put(object, rowIndex);
    // Null values write nothing and leave the cell as the new row has it; insertOrUpdate, which
    // may reuse a filled row, writes nulls explicitly instead.
    Number realmGet$clientMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId();
    if (realmGet$clientMessageId != null) {
      // The getter is called again and its Long unboxed for the native call; the null test above
      // is what allows that unboxing.
      Table.nativeSetLong(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId(), false);
    }
    Number realmGet$serverMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId();
    if (realmGet$serverMessageId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId(), false);
    }
    Number realmGet$chatMessageCreatedTime = ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime();
    if (realmGet$chatMessageCreatedTime != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime(), false);
    }
    Number realmGet$imageSize = ((ChatMessageRealmProxyInterface) object).realmGet$imageSize();
    if (realmGet$imageSize != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageSize(), false);
    }
    Number realmGet$downloadTimeStart = ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart();
    if (realmGet$downloadTimeStart != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart(), false);
    }
    // Required int column written unconditionally; false as the last argument marks it as an
    // ordinary write rather than a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
    String realmGet$message = ((ChatMessageRealmProxyInterface) object).realmGet$message();
    if (realmGet$message != null) {
      // The local copy of the string is passed straight to the native call once known to be
      // non-null.
      Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
    }
    String realmGet$messageSenderId = ((ChatMessageRealmProxyInterface) object).realmGet$messageSenderId();
    if (realmGet$messageSenderId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, realmGet$messageSenderId, false);
    }
    String realmGet$chatRoomId = ((ChatMessageRealmProxyInterface) object).realmGet$chatRoomId();
    if (realmGet$chatRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, realmGet$chatRoomId, false);
    }
    String realmGet$messageReceiverId = ((ChatMessageRealmProxyInterface) object).realmGet$messageReceiverId();
    if (realmGet$messageReceiverId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, realmGet$messageReceiverId, false);
    }
    String realmGet$status = ((ChatMessageRealmProxyInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    }
    String realmGet$layerId = ((ChatMessageRealmProxyInterface) object).realmGet$layerId();
    if (realmGet$layerId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.layerIdIndex, rowIndex, realmGet$layerId, false);
    }
    String realmGet$imageServerUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageServerUrl();
    if (realmGet$imageServerUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, realmGet$imageServerUrl, false);
    }
    String realmGet$imageLocalUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageLocalUrl();
    if (realmGet$imageLocalUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, realmGet$imageLocalUrl, false);
    }
    // The second required int column, also written without a null test.
    Table.nativeSetLong(tableNativePtr, columnInfo.imageStatusIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageStatus(), false);
    Boolean realmGet$isDelivered = ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered();
    if (realmGet$isDelivered != null) {
      // The Boolean is unboxed for the native call only after the null check.
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered(), false);
    }
    Boolean realmGet$isShowHeader = ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader();
    if (realmGet$isShowHeader != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader(), false);
    }
    Boolean realmGet$isCrushMessage = ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage();
    if (realmGet$isCrushMessage != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage(), false);
    }
    // Row index of the newly created row.
    return rowIndex;
  }

  /**
   * Same per-object logic as the single insert, with table, pointer, column info and key column
   * fetched once for the whole iterator.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ChatMessage.class);
    long tableNativePtr = table.getNativePtr();
    ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
    long pkColumnIndex = table.getPrimaryKey();
    ChatMessage object = null;
    while (objects.hasNext()) {
      object = (ChatMessage) objects.next();
      // Objects already in the cache are skipped, so an object that appears twice in the iterator,
      // or was handled earlier with the same cache, is written once.
      if(!cache.containsKey(object)) {
        // Same-path managed objects only register their existing row index; continue skips all
        // writes for them.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        // Key read fresh for each object, since objects in the iterator may differ.
        Number primaryKeyValue = ((ChatMessageRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChatMessageRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, ((ChatMessageRealmProxyInterface) object).realmGet$id());
        } else {
          // A key already present, whether from earlier in this batch or before it, stops the
          // batch with a duplicate key exception.
          Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching here also prevents a later repeat of the same object from being seen as a
        // duplicate key.
        cache.put(object, rowIndex);
        Number realmGet$clientMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId();
        if (realmGet$clientMessageId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId(), false);
        }
        Number realmGet$serverMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId();
        if (realmGet$serverMessageId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId(), false);
        }
        Number realmGet$chatMessageCreatedTime = ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime();
        if (realmGet$chatMessageCreatedTime != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime(), false);
        }
        Number realmGet$imageSize = ((ChatMessageRealmProxyInterface) object).realmGet$imageSize();
        if (realmGet$imageSize != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageSize(), false);
        }
        Number realmGet$downloadTimeStart = ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart();
        if (realmGet$downloadTimeStart != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart(), false);
        }
        // Required column written unconditionally, as in the single insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
        String realmGet$message = ((ChatMessageRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        }
        String realmGet$messageSenderId = ((ChatMessageRealmProxyInterface) object).realmGet$messageSenderId();
        if (realmGet$messageSenderId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, realmGet$messageSenderId, false);
        }
        String realmGet$chatRoomId = ((ChatMessageRealmProxyInterface) object).realmGet$chatRoomId();
        if (realmGet$chatRoomId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, realmGet$chatRoomId, false);
        }
        String realmGet$messageReceiverId = ((ChatMessageRealmProxyInterface) object).realmGet$messageReceiverId();
        if (realmGet$messageReceiverId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, realmGet$messageReceiverId, false);
        }
        String realmGet$status = ((ChatMessageRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        }
        String realmGet$layerId = ((ChatMessageRealmProxyInterface) object).realmGet$layerId();
        if (realmGet$layerId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.layerIdIndex, rowIndex, realmGet$layerId, false);
        }
        String realmGet$imageServerUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageServerUrl();
        if (realmGet$imageServerUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, realmGet$imageServerUrl, false);
        }
        String realmGet$imageLocalUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageLocalUrl();
        if (realmGet$imageLocalUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, realmGet$imageLocalUrl, false);
        }
        // Second required column written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.imageStatusIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageStatus(), false);
        Boolean realmGet$isDelivered = ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered();
        if (realmGet$isDelivered != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered(), false);
        }
        Boolean realmGet$isShowHeader = ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader();
        if (realmGet$isShowHeader != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader(), false);
        }
        Boolean realmGet$isCrushMessage = ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage();
        if (realmGet$isCrushMessage != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage(), false);
        }
      }
    }
  }

  /**
   * Like insert, but an existing row with the same key is reused and overwritten instead of
   * raising an error; returns that row index.
   */
  public static long insertOrUpdate(Realm realm, ChatMessage object, Map<RealmModel,Long> cache) {
    // Same-path managed objects are returned by row index without rewriting their cells.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
    }
    Table table = realm.getTable(ChatMessage.class);
    long tableNativePtr = table.getNativePtr();
    ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
    long pkColumnIndex = table.getPrimaryKey();
    // Boxed key; null selects the search for the null-key row.
    Number primaryKeyValue = ((ChatMessageRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChatMessageRealmProxyInterface) object).realmGet$id());
    }
    // Only a missing row is created; a matching row is kept and its cells are replaced below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, ((ChatMessageRealmProxyInterface) object).realmGet$id());
    }
    // Cached whether the row was created or reused.
    cache.put(object, rowIndex);
    Number realmGet$clientMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId();
    if (realmGet$clientMessageId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId(), false);
    } else {
      // Explicit null so a reused row does not keep its old value; for example an existing row
      // with imageSize 2048 becomes null when the object's imageSize is null.
      Table.nativeSetNull(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, false);
    }
    Number realmGet$serverMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId();
    if (realmGet$serverMessageId != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, false);
    }
    Number realmGet$chatMessageCreatedTime = ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime();
    if (realmGet$chatMessageCreatedTime != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, false);
    }
    Number realmGet$imageSize = ((ChatMessageRealmProxyInterface) object).realmGet$imageSize();
    if (realmGet$imageSize != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageSize(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, false);
    }
    Number realmGet$downloadTimeStart = ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart();
    if (realmGet$downloadTimeStart != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, false);
    }
    // Required column, overwritten with the object's value with no null branch needed.
    Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
    String realmGet$message = ((ChatMessageRealmProxyInterface) object).realmGet$message();
    if (realmGet$message != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
    } else {
      // As with the numbers, a null string clears whatever the reused row held.
      Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
    }
    String realmGet$messageSenderId = ((ChatMessageRealmProxyInterface) object).realmGet$messageSenderId();
    if (realmGet$messageSenderId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, realmGet$messageSenderId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, false);
    }
    String realmGet$chatRoomId = ((ChatMessageRealmProxyInterface) object).realmGet$chatRoomId();
    if (realmGet$chatRoomId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, realmGet$chatRoomId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, false);
    }
    String realmGet$messageReceiverId = ((ChatMessageRealmProxyInterface) object).realmGet$messageReceiverId();
    if (realmGet$messageReceiverId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, realmGet$messageReceiverId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, false);
    }
    String realmGet$status = ((ChatMessageRealmProxyInterface) object).realmGet$status();
    if (realmGet$status != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
    }
    String realmGet$layerId = ((ChatMessageRealmProxyInterface) object).realmGet$layerId();
    if (realmGet$layerId != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.layerIdIndex, rowIndex, realmGet$layerId, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.layerIdIndex, rowIndex, false);
    }
    String realmGet$imageServerUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageServerUrl();
    if (realmGet$imageServerUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, realmGet$imageServerUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, false);
    }
    String realmGet$imageLocalUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageLocalUrl();
    if (realmGet$imageLocalUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, realmGet$imageLocalUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, false);
    }
    // Second required column, overwritten unconditionally.
    Table.nativeSetLong(tableNativePtr, columnInfo.imageStatusIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageStatus(), false);
    Boolean realmGet$isDelivered = ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered();
    if (realmGet$isDelivered != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered(), false);
    } else {
      // Null Booleans also clear the reused row's value rather than leaving it.
      Table.nativeSetNull(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, false);
    }
    Boolean realmGet$isShowHeader = ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader();
    if (realmGet$isShowHeader != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, false);
    }
    Boolean realmGet$isCrushMessage = ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage();
    if (realmGet$isCrushMessage != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage(), false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, false);
    }
    // Row index of the created or reused row.
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate: shared table handles are fetched once, and each object not yet
   * cached is matched by key, created if missing and then fully overwritten.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
      Map<RealmModel,Long> cache) {
    Table table = realm.getTable(ChatMessage.class);
    long tableNativePtr = table.getNativePtr();
    ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
    long pkColumnIndex = table.getPrimaryKey();
    ChatMessage object = null;
    while (objects.hasNext()) {
      object = (ChatMessage) objects.next();
      // Cached objects are skipped, so repeats in the iterator are written once.
      if(!cache.containsKey(object)) {
        // Same-path managed objects only register their row index.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
          cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
          continue;
        }
        // Starts as NO_MATCH and is replaced by either the found or the newly created row.
        long rowIndex = Table.NO_MATCH;
        Number primaryKeyValue = ((ChatMessageRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
          rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
          rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChatMessageRealmProxyInterface) object).realmGet$id());
        }
        // Unlike the batch insert there is no duplicate error: a match is simply reused.
        if (rowIndex == Table.NO_MATCH) {
          rowIndex = OsObject.createRowWithPrimaryKey(table, ((ChatMessageRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the writes, as in the single-object form.
        cache.put(object, rowIndex);
        Number realmGet$clientMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId();
        if (realmGet$clientMessageId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$clientMessageId(), false);
        } else {
          // Nulls are written explicitly so values from a reused row do not survive.
          Table.nativeSetNull(tableNativePtr, columnInfo.clientMessageIdIndex, rowIndex, false);
        }
        Number realmGet$serverMessageId = ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId();
        if (realmGet$serverMessageId != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$serverMessageId(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.serverMessageIdIndex, rowIndex, false);
        }
        Number realmGet$chatMessageCreatedTime = ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime();
        if (realmGet$chatMessageCreatedTime != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$chatMessageCreatedTime(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.chatMessageCreatedTimeIndex, rowIndex, false);
        }
        Number realmGet$imageSize = ((ChatMessageRealmProxyInterface) object).realmGet$imageSize();
        if (realmGet$imageSize != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageSize(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.imageSizeIndex, rowIndex, false);
        }
        Number realmGet$downloadTimeStart = ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart();
        if (realmGet$downloadTimeStart != null) {
          Table.nativeSetLong(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$downloadTimeStart(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.downloadTimeStartIndex, rowIndex, false);
        }
        // Required column, written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
        String realmGet$message = ((ChatMessageRealmProxyInterface) object).realmGet$message();
        if (realmGet$message != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageIndex, rowIndex, realmGet$message, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.messageIndex, rowIndex, false);
        }
        String realmGet$messageSenderId = ((ChatMessageRealmProxyInterface) object).realmGet$messageSenderId();
        if (realmGet$messageSenderId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, realmGet$messageSenderId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.messageSenderIdIndex, rowIndex, false);
        }
        String realmGet$chatRoomId = ((ChatMessageRealmProxyInterface) object).realmGet$chatRoomId();
        if (realmGet$chatRoomId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, realmGet$chatRoomId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.chatRoomIdIndex, rowIndex, false);
        }
        String realmGet$messageReceiverId = ((ChatMessageRealmProxyInterface) object).realmGet$messageReceiverId();
        if (realmGet$messageReceiverId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, realmGet$messageReceiverId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.messageReceiverIdIndex, rowIndex, false);
        }
        String realmGet$status = ((ChatMessageRealmProxyInterface) object).realmGet$status();
        if (realmGet$status != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.statusIndex, rowIndex, realmGet$status, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.statusIndex, rowIndex, false);
        }
        String realmGet$layerId = ((ChatMessageRealmProxyInterface) object).realmGet$layerId();
        if (realmGet$layerId != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.layerIdIndex, rowIndex, realmGet$layerId, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.layerIdIndex, rowIndex, false);
        }
        String realmGet$imageServerUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageServerUrl();
        if (realmGet$imageServerUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, realmGet$imageServerUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.imageServerUrlIndex, rowIndex, false);
        }
        String realmGet$imageLocalUrl = ((ChatMessageRealmProxyInterface) object).realmGet$imageLocalUrl();
        if (realmGet$imageLocalUrl != null) {
          Table.nativeSetString(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, realmGet$imageLocalUrl, false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.imageLocalUrlIndex, rowIndex, false);
        }
        // Second required column, written unconditionally.
        Table.nativeSetLong(tableNativePtr, columnInfo.imageStatusIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$imageStatus(), false);
        Boolean realmGet$isDelivered = ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered();
        if (realmGet$isDelivered != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isDelivered(), false);
        } else {
          // Null Booleans clear the reused row's cell.
          Table.nativeSetNull(tableNativePtr, columnInfo.isDeliveredIndex, rowIndex, false);
        }
        Boolean realmGet$isShowHeader = ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader();
        if (realmGet$isShowHeader != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isShowHeader(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.isShowHeaderIndex, rowIndex, false);
        }
        Boolean realmGet$isCrushMessage = ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage();
        if (realmGet$isCrushMessage != null) {
          Table.nativeSetBoolean(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, ((ChatMessageRealmProxyInterface) object).realmGet$isCrushMessage(), false);
        } else {
          Table.nativeSetNull(tableNativePtr, columnInfo.isCrushMessageIndex, rowIndex, false);
        }
      }
    }
  }

  /**
   * Copies a managed object into a new unmanaged ChatMessage, bounded by depth and memoised in
   * cache. All properties here are scalar, so depth only matters for the entry check and cache
   * reuse.
   */
  public static ChatMessage createDetachedCopy(ChatMessage realmObject, int currentDepth,
      int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
    // Example: with maxDepth 0 the root at depth 0 is copied, while a call at depth 1 returns
    // null. A null source also yields null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // Check if object is already cached
    // Either because it was nested on the tree OR
    // the object is a recursive link.
    // If so, return the one in cache.
    CacheData<RealmModel> cachedObject = cache.get(realmObject);
    // Target of the field copies. Since it is a plain ChatMessage rather than a proxy, the guarded
    // realmSet$id of this class is not the one called, so id is copied along with the rest.
    ChatMessage standaloneObject;
    // First visit: the copy is recorded with the depth it was reached at before its fields are
    // filled.
    if (cachedObject == null) {
      standaloneObject = new ChatMessage();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Already copied at the same or a shallower depth: the cached copy is returned as is, for
        // example one cached at depth 1 when now reached at depth 2.
        return (ChatMessage)cachedObject.object;
      } else {
        // Previously reached only at a deeper level: the same instance is refilled and minDepth
        // lowered, for example from 3 to 1.
        standaloneObject = (ChatMessage)cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    }
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$id(((ChatMessageRealmProxyInterface) realmObject).realmGet$id());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$clientMessageId(((ChatMessageRealmProxyInterface) realmObject).realmGet$clientMessageId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$serverMessageId(((ChatMessageRealmProxyInterface) realmObject).realmGet$serverMessageId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$chatMessageCreatedTime(((ChatMessageRealmProxyInterface) realmObject).realmGet$chatMessageCreatedTime());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$imageSize(((ChatMessageRealmProxyInterface) realmObject).realmGet$imageSize());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$downloadTimeStart(((ChatMessageRealmProxyInterface) realmObject).realmGet$downloadTimeStart());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$messageType(((ChatMessageRealmProxyInterface) realmObject).realmGet$messageType());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$message(((ChatMessageRealmProxyInterface) realmObject).realmGet$message());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$messageSenderId(((ChatMessageRealmProxyInterface) realmObject).realmGet$messageSenderId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$chatRoomId(((ChatMessageRealmProxyInterface) realmObject).realmGet$chatRoomId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$messageReceiverId(((ChatMessageRealmProxyInterface) realmObject).realmGet$messageReceiverId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$status(((ChatMessageRealmProxyInterface) realmObject).realmGet$status());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$layerId(((ChatMessageRealmProxyInterface) realmObject).realmGet$layerId());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$imageServerUrl(((ChatMessageRealmProxyInterface) realmObject).realmGet$imageServerUrl());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$imageLocalUrl(((ChatMessageRealmProxyInterface) realmObject).realmGet$imageLocalUrl());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$imageStatus(((ChatMessageRealmProxyInterface) realmObject).realmGet$imageStatus());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$isDelivered(((ChatMessageRealmProxyInterface) realmObject).realmGet$isDelivered());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$isShowHeader(((ChatMessageRealmProxyInterface) realmObject).realmGet$isShowHeader());
    ((ChatMessageRealmProxyInterface) standaloneObject).realmSet$isCrushMessage(((ChatMessageRealmProxyInterface) realmObject).realmGet$isCrushMessage());
    // The detached copy shares nothing with the row; later changes to either are not reflected in
    // the other.
    return standaloneObject;
  }

  /**
   * Overwrites the 18 non-key fields of the managed realmObject with newObject's values through
   * the managed setters; the key is left alone, since realmSet$id would throw after construction.
   */
  static ChatMessage update(Realm realm, ChatMessage realmObject, ChatMessage newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$clientMessageId(((ChatMessageRealmProxyInterface) newObject).realmGet$clientMessageId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$serverMessageId(((ChatMessageRealmProxyInterface) newObject).realmGet$serverMessageId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$chatMessageCreatedTime(((ChatMessageRealmProxyInterface) newObject).realmGet$chatMessageCreatedTime());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageSize(((ChatMessageRealmProxyInterface) newObject).realmGet$imageSize());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$downloadTimeStart(((ChatMessageRealmProxyInterface) newObject).realmGet$downloadTimeStart());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageType(((ChatMessageRealmProxyInterface) newObject).realmGet$messageType());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$message(((ChatMessageRealmProxyInterface) newObject).realmGet$message());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageSenderId(((ChatMessageRealmProxyInterface) newObject).realmGet$messageSenderId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$chatRoomId(((ChatMessageRealmProxyInterface) newObject).realmGet$chatRoomId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$messageReceiverId(((ChatMessageRealmProxyInterface) newObject).realmGet$messageReceiverId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$status(((ChatMessageRealmProxyInterface) newObject).realmGet$status());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$layerId(((ChatMessageRealmProxyInterface) newObject).realmGet$layerId());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageServerUrl(((ChatMessageRealmProxyInterface) newObject).realmGet$imageServerUrl());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageLocalUrl(((ChatMessageRealmProxyInterface) newObject).realmGet$imageLocalUrl());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$imageStatus(((ChatMessageRealmProxyInterface) newObject).realmGet$imageStatus());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isDelivered(((ChatMessageRealmProxyInterface) newObject).realmGet$isDelivered());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isShowHeader(((ChatMessageRealmProxyInterface) newObject).realmGet$isShowHeader());
    ((ChatMessageRealmProxyInterface) realmObject).realmSet$isCrushMessage(((ChatMessageRealmProxyInterface) newObject).realmGet$isCrushMessage());
    // Returns the same managed object that was passed in, now holding newObject's values.
    return realmObject;
  }

  /**
   * Exposes the state so the static helpers can tell managed from unmanaged objects and reach the
   * realm path and row index.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hash built from realm path, table name and row index, so two proxies for the same row hash
   * alike. It requires a set proxy state and uses the row index current at the time of the call.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long rowIndex = proxyState.getRow$realm().getIndex();

    // Standard 17/31 combination; for example, with both string hashes 0 and row index 5 the
    // result is 17*31*31 + 5 = 16337 + 5 = 16342.
    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit index into 32 bits by XORing its high and low halves; row 5 gives 5, and
    // row 4294967296 (2^32) gives 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}
