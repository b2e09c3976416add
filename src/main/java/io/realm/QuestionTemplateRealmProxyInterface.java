/*
 * Declares Realm's getter/setter pair for each persisted field of a question template: an int id,
 * its text, hint and background-image string, and an active flag. Realm calls these in place of
 * direct field access.
 */
package io.realm;

/**
 * The realmGet$/realmSet$ pair of each persisted field of QuestionTemplate, in the form Realm's annotation
 * processor gives it.
 */
@SuppressWarnings("RedundantInterface")
public interface QuestionTemplateRealmProxyInterface {
    public int realmGet$questionId();
    public void realmSet$questionId(int value);
    public String realmGet$questionText();
    public void realmSet$questionText(String value);
    public String realmGet$questionHint();
    public void realmSet$questionHint(String value);
    public String realmGet$questionBackgroundImage();
    public void realmSet$questionBackgroundImage(String value);
    public boolean realmGet$isActive();
    public void realmSet$isActive(boolean value);
}
