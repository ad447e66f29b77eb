/*
 * Keeps settings values in a PropertyContainer whose parent reference points at the shared DEFAULT
 * instance, and each new instance sets entries 3 and 4 to AutoValue.of(0.0). copy clones the
 * object and its container and replaces entries 3 and 4 with AutoValue copies; SettingsRef.copyRef
 * likewise copies the Settings it refers to.
 */
package app.layout;

public final class Settings implements Cloneable
{
    public PropertySource attrs;
    
    public static Settings DEFAULT;
    
    static 
    {
    	// DEFAULT is still null while its own constructor runs, so its SettingsRef has a null
    	// owner and getProperties on it returns null.
    	DEFAULT = new Settings();
    	
    	DEFAULT.setAttr(0, Double.NaN);
        DEFAULT.setAttr(1, -1);
        DEFAULT.setAttr(2, null);
    }
    
    public Settings(){
    	PropertyContainer root = new PropertyContainer();
    	attrs = root;
    	 
    	SettingsRef tr = new SettingsRef(DEFAULT);
        
        root.parentRef = tr;   
        setAttr(3, AutoValue.of(0.0));
        setAttr(4, AutoValue.of(0.0));
    }
        
    /**
     * attrs must be a PropertyContainer, since both accessors cast it.
     */
    public final void setAttr(int idx, Object val)
    {    	
    	((PropertyContainer)attrs).set(idx, val);
    }
    
    public final Object getAttr(int idx)
    {    	
    	return ((PropertyContainer)attrs).get(idx); 
    }
    
    public final Object getDefaultAt(int idx)
    {
    	PropertyContainer sc = (PropertyContainer) attrs;
    	return sc.defaults.find(idx);
    }
    
   public static final class SettingsRef implements PropertyRef, Cloneable
    {
    	public Settings owner;
    	
    	
    	@Override
    	public final PropertySource getProperties() 
    	{
    		Settings mc;
    		if((mc = owner) == null) {
    			return null;
    		}
    		return mc.attrs;
    	}
    	
    	public SettingsRef (Settings owner){
    		this.owner = owner;
    	}

    	@Override
        public final PropertyRef copyRef()
            {
                SettingsRef popup;
                try
                {
                    popup = (SettingsRef)super.clone();
                }
                catch (CloneNotSupportedException e)
                {
                    //should not happen
                    throw new IllegalStateException(e);
                }
                
                Settings own;
                if((own = owner) != null)
                		popup.owner = own.copy();
                return popup;
            }
    	
    }
    
    public final Settings copy() 
    {
    	
    	Settings rc;
    	
    	try {
    		rc = (Settings) super.clone();
    	}catch (CloneNotSupportedException e)
        {
            //should not happen
            throw new IllegalStateException(e);
        }
		        
    	// Entries 3 and 4 are written after the container copy, so they go into rc.attrs.
    	rc.attrs = ((PropertyContainer)attrs).copy();    	
        rc.setAttr(3, ((AutoValue)getAttr(3)).copy());
        rc.setAttr(4, ((AutoValue)getAttr(4)).copy());
    	return rc;
    }
    
}
