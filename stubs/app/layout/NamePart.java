// Stand-in: a part of a greeting's name format as the mail-merge name reader (GreetingNameSource)
// splits it.
package app.layout;

public class NamePart {
}
