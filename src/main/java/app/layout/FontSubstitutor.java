package app.layout;

import app.text.ByteStream;
import app.text.FontProvider;
import app.text.NameFilter;
import app.text.Platform;
import app.text.FontContext;
import app.text.ResourceLoader;
import app.text.SubstitutionRuleSet;
import app.text.TableSubstitution;
import app.text.TableTagSet;

/**
 Resolves fonts through a substitution source chosen by the mode:
 1 uses a rule set, 2 loads the substitution table for the current
 platform, any other value uses the fixed name "Times New Roman".
 */
public class FontSubstitutor extends NavigationState
{
	/**
	 * Mode 1 uses the rule set, 2 uses the loaded table and any other mode returns a fixed name.
	 */
	@Override
	public final FontContext createChange(String fontName, int protection, StyleInfo source, FontProvider resolver)
	{
		switch (this.mode)
		{
			default:
			{
				String fallbackName;

				// The name is read under the same lock that guards writes to substitutions.
				synchronized (this.context)
				{
					fallbackName = (String)this.substitutions;
				}

				return resolver.findLocalFont(fallbackName, protection);
			}
			case 1:
				// The rule set needs source's font settings, so this branch requires a non-null
				// source.
				return ((SubstitutionRuleSet)this.substitutions).substitute(fontName, protection, source.toSettings(), resolver);
			case 2:
			{
				TableSubstitution cfs = (TableSubstitution)this.substitutions;
				String altName = null;

				// Only this branch accepts a null source; it then has no alternative name to try.
				if (source != null)
					altName = source.value;

				FontContext fontRun = cfs.find(fontName, protection, resolver);
				// The alternative name is tried only when the requested name finds nothing and the
				// alternative is not empty.
				return fontRun == null && NameFilter.isNonEmpty(altName) ? cfs.find(altName, protection, resolver) : fontRun;
			}
		}
	}

	/**
	 @param v passed on to the base class
	 @param mode the substitution source: 1 = rule set, 2 = platform table,
	 any other value = fixed font name
	  */
	public FontSubstitutor(Object v, int mode)
	{
		// Field initializers have already run here, so substitutions holds the rule set until a
		// later case replaces it.
		super(v);
		this.mode = mode;

		switch (this.mode)
		{
			case 1:
				// the rule set from the field initializer is used
				break;
			case 2:
				try
				{
					// The table resource depends on the platform: Linux, Android, or the Windows
					// table for anything else.
					if (Platform.isLinux())
					{
						TableTagSet tts = TableSubstitution.tagNames;
						ByteStream s = ResourceLoader.openStream("Aspose.Resources.TableSubstitutionLinux.xml");
						TableSubstitution cfs;

						try
						{
							cfs = TableSubstitution.load(s);
						}
						finally
						{
							// The stream is closed even when loading fails.
							s.close();
						}

						synchronized (this.context)
						{
							this.substitutions = cfs;
						}
					}
					else if (Platform.isAndroid())
					{
						TableTagSet tts2 = TableSubstitution.tagNames;
						ByteStream s = ResourceLoader.openStream("Aspose.Resources.TableSubstitutionAndroid.xml");
						TableSubstitution cfs;

						try
						{
							cfs = TableSubstitution.load(s);
						}
						finally
						{
							s.close();
						}

						synchronized (this.context)
						{
							this.substitutions = cfs;
						}
					}
					else
					{
						TableTagSet tts = TableSubstitution.tagNames;
						ByteStream s = ResourceLoader.openStream("Aspose.Resources.TableSubstitutionWin.xml");
						TableSubstitution cfs;

						try
						{
							cfs = TableSubstitution.load(s);
						}
						finally
						{
							s.close();
						}

						synchronized (this.context)
						{
							this.substitutions = cfs;
						}
					}
				}
				catch (Exception ex)
				{
					// Any load failure aborts construction, so no instance exists without its
					// table.
					throw new RuntimeException(ex);
				}
				break;
			default:
				this.substitutions = "Times New Roman";
				break;
		}
	}

	public Object substitutions = new SubstitutionRuleSet(1);
	public final int mode;
}
