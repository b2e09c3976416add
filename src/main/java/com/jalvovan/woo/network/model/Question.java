/*
 * Stores a question's id, text and hint together with the chosen answer's id and text, and
 * converts them to and from a Parcel. The reading constructor and writeToParcel must use the same
 * field order and types, because a Parcel holds no field names. CREATOR is the entry point Android
 * uses to rebuild instances.
 */
package com.jalvovan.woo.network.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One question with the user's answer. Parcelable, as screens hand it back in result
 * Intents and DiscoverUserInfoDto parcels a list of them.
 */
public class Question implements Parcelable {

    /**
     * The ids are ints, so when unset they parcel as 0 rather than null.
     */
    private int questionId;
    private String questionText;
    private String questionHint;
    private int answerId;
    private String answerText;

    /**
     * Leaves both ids at 0 and all strings null until the setters fill them.
     */
    public Question() {
    }

    /**
     * Reads in exactly the order writeToParcel writes (int, string, string, int, string), so a new
     * field must go into both methods at the same position.
     */
    protected Question(Parcel in) {
        questionId = in.readInt();
        questionText = in.readString();
        questionHint = in.readString();
        answerId = in.readInt();
        answerText = in.readString();
    }

    public static final Creator<Question> CREATOR = new Creator<Question>() {
        @Override
        public Question createFromParcel(Parcel in) {
            return new Question(in);
        }

        @Override
        public Question[] newArray(int size) {
            return new Question[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings are allowed; writeString records them and readString returns null again.
        dest.writeInt(questionId);
        dest.writeString(questionText);
        dest.writeString(questionHint);
        dest.writeInt(answerId);
        dest.writeString(answerText);
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public void setQuestionText(String questionText) {
        this.questionText = questionText;
    }

    public String getQuestionHint() {
        return questionHint;
    }

    public void setQuestionHint(String questionHint) {
        this.questionHint = questionHint;
    }

    public int getAnswerId() {
        return answerId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public String getAnswerText() {
        return answerText;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }
}
