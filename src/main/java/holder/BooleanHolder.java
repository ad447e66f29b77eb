package holder;

/**
 * Receives a boolean from a method that also returns whether it found one, the way a try-get
 * lookup hands back its value.
 */
public class BooleanHolder {
    public boolean quiet;
}
