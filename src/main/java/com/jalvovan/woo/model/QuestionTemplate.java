/*
 * Stores a question template in Realm, keyed by an integer id and holding the question text, a
 * hint, a background-image string and an active flag. Public accessors go through realmGet$ and
 * realmSet$. These use the plain fields on an unmanaged object and can be overridden by a Realm
 * proxy to work on the stored row.
 */
package com.jalvovan.woo.model;

import io.realm.annotations.PrimaryKey;

import io.realm.QuestionTemplateRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class QuestionTemplate extends RealmObject implements QuestionTemplateRealmProxyInterface {

    /**
     * A primitive int key, so an object whose id is never set is keyed as 0, and two such objects
     * share that key.
     */
    @PrimaryKey
    private int questionId;
    private String questionText;
    private String questionHint;
    private String questionBackgroundImage;
    /**
     * Exposed as isActive and setActive.
     */
    private boolean isActive;

    /**
     * Does nothing for a plain new instance. Only a Realm proxy subclass takes the branch to
     * receive its object context.
     */
    public QuestionTemplate() {
        // Managed Realm proxies need their object context injected
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getQuestionId() {
        return realmGet$questionId();
    }

    public void setQuestionId(int questionId) {
        realmSet$questionId(questionId);
    }

    public String getQuestionText() {
        return realmGet$questionText();
    }

    public void setQuestionText(String questionText) {
        realmSet$questionText(questionText);
    }

    public String getQuestionHint() {
        return realmGet$questionHint();
    }

    public void setQuestionHint(String questionHint) {
        realmSet$questionHint(questionHint);
    }

    public String getQuestionBackgroundImage() {
        return realmGet$questionBackgroundImage();
    }

    public void setQuestionBackgroundImage(String questionBackgroundImage) {
        realmSet$questionBackgroundImage(questionBackgroundImage);
    }

    public boolean isActive() {
        return realmGet$isActive();
    }

    public void setActive(boolean active) {
        realmSet$isActive(active);
    }

    /**
     * Labels the output Question rather than QuestionTemplate. Values come through realmGet$, so a
     * managed object prints what is stored.
     */
    @Override
    public String toString() {
        return "Question{" +
                "questionId=" + realmGet$questionId() +
                ", questionText='" + realmGet$questionText() + '\'' +
                ", questionHint='" + realmGet$questionHint() + '\'' +
                ", questionBackgroundImage='" + realmGet$questionBackgroundImage() + '\'' +
                ", isActive=" + realmGet$isActive() +
                '}';
    }

    /**
     * These are the field-backed implementations of the proxy interface. A managed proxy overrides
     * them, so their signatures must keep matching it.
     */
    @Override
    public boolean realmGet$isActive() {
        return isActive;
    }

    @Override
    public String realmGet$questionBackgroundImage() {
        return questionBackgroundImage;
    }

    @Override
    public String realmGet$questionHint() {
        return questionHint;
    }

    @Override
    public int realmGet$questionId() {
        return questionId;
    }

    @Override
    public String realmGet$questionText() {
        return questionText;
    }

    @Override
    public void realmSet$isActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public void realmSet$questionBackgroundImage(String questionBackgroundImage) {
        this.questionBackgroundImage = questionBackgroundImage;
    }

    @Override
    public void realmSet$questionHint(String questionHint) {
        this.questionHint = questionHint;
    }

    @Override
    public void realmSet$questionId(int questionId) {
        this.questionId = questionId;
    }

    @Override
    public void realmSet$questionText(String questionText) {
        this.questionText = questionText;
    }
}
