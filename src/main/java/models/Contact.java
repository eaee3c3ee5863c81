/*
 * Holds one person's ids, name, photo uri and lists of numbers, birthdays and anniversaries. The
 * constructor fixes phoneNumber to the first entry of phoneNumbers, or "" when the list is empty,
 * so a row can show one number. hasPhoneNumber tests text against every stored number, first
 * exactly and then by digits alone through digitsOf. Ordering uses only the name, ignoring case,
 * while equals and hashCode compare all seven constructor fields, so two contacts can compare as 0
 * yet be unequal.
 */
package models;

import java.util.ArrayList;
import java.util.Objects;

/**
 * A person and their numbers. phoneNumber is the number a contact row shows: the first one, ""
 * when there is none. Contacts sort by name.
 */
public final class Contact implements Comparable<Contact> {
    public int rawId;
    public int contactId;
    public String name;
    public String photoUri;
    public ArrayList<String> phoneNumbers;
    public ArrayList<String> birthdays;
    public ArrayList<String> anniversaries;
    public final String phoneNumber;

    public Contact(int rawId, int contactId, String name, String photoUri, ArrayList<String> phoneNumbers,
            ArrayList<String> birthdays, ArrayList<String> anniversaries) {
        this.rawId = rawId;
        this.contactId = contactId;
        this.name = name;
        this.photoUri = photoUri;
        this.phoneNumbers = phoneNumbers;
        this.birthdays = birthdays;
        this.anniversaries = anniversaries;
        // phoneNumbers must not be null here. phoneNumber is read once, so later changes to the
        // list do not update it.
        this.phoneNumber = phoneNumbers.isEmpty() ? "" : phoneNumbers.get(0);
    }

    /** Whether the text is one of this contact's numbers, ignoring formatting. */
    public boolean hasPhoneNumber(String text) {
        // A text with no digits is only matched exactly, because the digit check below is skipped
        // when digits is empty; otherwise "" would match every number without digits.
        String digits = digitsOf(text);
        for (String number : phoneNumbers) {
            // Formatting is ignored: "+1 (555) 010" and "1555010" both reduce to "1555010" and
            // match.
            if (number.equals(text) || (!digits.isEmpty() && digitsOf(number).equals(digits))) {
                return true;
            }
        }
        return false;
    }

    private static String digitsOf(String text) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9') {
                digits.append(c);
            }
        }
        return digits.toString();
    }

    @Override
    public int compareTo(Contact other) {
        // Both names must be non-null, because compareToIgnoreCase throws NullPointerException on
        // a null argument.
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Contact)) {
            return false;
        }
        Contact c = (Contact) other;
        return rawId == c.rawId && contactId == c.contactId && Objects.equals(name, c.name)
                && Objects.equals(photoUri, c.photoUri) && Objects.equals(phoneNumbers, c.phoneNumbers)
                && Objects.equals(birthdays, c.birthdays) && Objects.equals(anniversaries, c.anniversaries);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal contacts get equal hashes;
        // phoneNumber is left out because it follows from phoneNumbers.
        return Objects.hash(rawId, contactId, name, photoUri, phoneNumbers, birthdays, anniversaries);
    }
}
