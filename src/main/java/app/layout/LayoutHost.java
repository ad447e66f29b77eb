package app.layout;

/**
 * The owner a settings record (RecordBase) is made for; TextDefaults and EngineSettings take it,
 * and the defaults are made with none.
 */
public interface LayoutHost {
}
