/*
 * Collects, in nested interfaces, the string names of the stored fields of purchase status,
 * purchase transaction, answer, question, match and chat message records. Interface fields are
 * implicitly public static final, so each name is a compile-time constant that code can use in
 * place of a literal. A name only works in a query or schema change if it matches the stored field
 * exactly, case included.
 */
package com.jalvovan.woo.database.migration;

public interface ITable {

    /**
     * Field names of purchase product status records: item counts, completion percentage, pending
     * and active flags, expiry time and purchase type.
     */
    interface IPurchaseProductStatusTableColumnNames {
        String NUMBER_OF_ITEMS = "numberOfItems";
        String TOTAL_NUMBER_OF_ITEMS = "totalNumberOfItems";
        String PERCENTAGE_COMPLETE = "percentageComplete";
        String PENDING_ITEMS = "pendingItems";
        String IS_PENDING = "isPending";
        String IS_ACTIVE = "isActive";
        String EXPIRY_TIME = "expiryTime";
        String PURCHASE_TYPE = "purchaseType";
        String HAS_PURCHASED = "hasPurchased";
        String PENDING_TEXT = "pendingText";
    }

    /**
     * PURCHASE_TYPE here holds "productType", while the constant of the same name in
     * IPurchaseProductStatusTableColumnNames holds "purchaseType", so the two constants are not
     * interchangeable.
     */
    interface IPurchaseTransactionStatusTableColumnName {
        String TRANSACTION_ID = "transactionId";
        String TRANSACTION_STATUS = "transactionStatus";
        String PRODUCT_ID = "productId";
        String PURCHASE_CHANNEL = "purchaseChannel";
        String PRODUCT_PAYLOAD = "productPayload";
        String PURCHASE_TYPE = "productType";

    }

    /**
     * Field names of answer records; QUESTION_ID links an answer to its question and holds the
     * same string as IQuestionTableColumnName.QUESTION_ID.
     */
    interface IAnswerTableColumnName {
        String ANSWER_ID = "answerId";
        String QUESTION_ID = "questionId";
        String IS_READ = "isRead";
        String IS_DELETED = "isDeleted";
        String ANSWER_DESCRIPTION = "answerDescription";
        String WOO_ID = "wooId";
        String CREATED_TIME = "createdTime";
        String USER_IMAGE_URL = "userImageUrl";
        String USER_NAME = "userName";
        String USER_AGE = "userAge";
    }

    /**
     * Field names of question records, including read, deleted and template flags plus sender
     * details and message counters.
     */
    interface IQuestionTableColumnName {
        String QUESTION_ID = "questionId";
        String IS_READ = "isRead";
        String IS_DELETED = "isDeleted";
        String QUESTION_DESCRIPTION = "questionDescription";
        String CREATED_TIME = "createdTime";
        String LAST_UPDATED_TIME = "lastUpdatedTime";
        String FIRST_NAME = "firstName";
        String AGE_IN_YEARS = "ageInYears";
        String WOO_ID = "wooId";
        String TOTAL_MSG_RECEIVED = "totalMsgReceived";
        String TOTAL_MSG_UNREAD = "totalMsgUnread";
        String DISCOVER_INDEX = "discoverIndex";
        String IMAGE_URL = "imageUrl";
        String ANSWER = "answer";
        String IS_TEMPLATE_QUESTION = "isTemplateQuestion";
    }

    /**
     * Field names of match records; MATCH_IS_READ and MATCH_IS_DELETED hold "isRead" and
     * "isDeleted", the same strings used by the answer and question interfaces.
     */
    interface IMatchTableColumnName {
        String MATCH_ID = "matchId";
        String MATCH_USER_ID = "matchUserId";
        String MATCH_IS_READ = "isRead";
        String MATCH_REQUESTER_APP_LOZIC_ID = "requesterAppLozicId";
        String MATCH_TARGET_APP_LOZIC_ID = "targetAppLozicId";
        String MATCH_IS_DELETED = "isDeleted";
        String MATCH_IS_TIMESTAMP = "timeStamp";
        String MATCH_IMPL = "impl";
        String MATCHED_ON = "matchedOn";
        String MATCH_USER_NAME = "matchUserName";
        String MATCH_USER_PIC = "matchUserPic";
        String MATCH_CHAT_SNIPPET = "chatSnippet";
        /**
         * The value starts with a capital C, unlike the other match field names, and must be used
         * exactly as written.
         */
        String MATCH_CHAT_SNIPPET_TIME = "ChatSnippetTime";
        String MATCH_CONVERSATION_ID = "conversationId";
        String MATCH_IS_MALE = "isMale";
        String MATCH_IS_SOURCE = "source";
        String MATCH_TARGET_GENDER = "targetGender";
        String MATCH_HAS_INFORMED_SERVER = "hasInformedServer";
        String MATCH_IS_FAVED = "isFaved";
        String MATCH_IS_MMS_ALLOWED = "isMMSAllowed";
        String MATCH_OVERLAY_TEXT = "matchOverlayText";
        String MATCH_INTRO_TEXT = "matchIntroText";

    }

    /**
     * Field names of chat message records; CHAT_MESSAGE_SENDER_ID ("MessageSenderId") and
     * CHAT_MESSAGE_RECEIVER_ID ("messageReceiverid") differ in letter case, so each must be used
     * exactly as written.
     */
    interface IChatMessagesTableColumnName {
        String CHAT_MESSAGE_ID = "id";
        String CHAT_MESSAGE_TEXT = "message";
        String CHAT_MESSAGE_LAYER_ID = "layerId";
        String CHAT_MESSAGE_TYPE = "messageType";
        String CHAT_MESSAGE_SENDER_ID = "MessageSenderId";
        String CHAT_MESSAGE_RECEIVER_ID = "messageReceiverid";
        String CHAT_MESSAGE_IS_DELIVERED = "isDelivered";
        String CHAT_MESSAGE_IMAGE_LOCAL_URL = "imageLocalUrl";
        String CHAT_MESSAGE_IMAGE_SERVER_URL = "imageServerUrl";
        String CHAT_MESSAGE_IMAGE_SIZE = "imageSize";
        String CHAT_MESSAGE_IMAGE_STATUS = "imageStatus";
        String CHAT_MESSAGE_CREATION_TIME = "chatMessageCreatedTime";
        String CHAT_MESSAGE_CHAT_ROOM_ID = "chatRoomId";
        String CHAT_MESSAGE_STATUS_ID = "status";

        /**
         * Client and server message ids are kept as separate fields, so a message can be stored
         * under its client id before the server id is known.
         */
        String CHAT_CLIENT_MESSAGE_ID = "clientMessageId";
        String CHAT_SERVER_MESSAGE_ID = "serverMessageId";
        String CHAT_DOWNLOAD_TIME_START = "downloadtimestart";


    }
}
