package data;

/**
 * A participant that an indexed handle refers to; it holds nothing.
 */
public class Participant {
}
