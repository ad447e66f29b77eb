/*
 * Rates how well a byte buffer matches a set of escape sequences, as a score from 0 upward.
 */
package app.text;

public abstract class ProbeDetector extends Transform
{
	// Scores the escape sequences found in the buffer against the known ones; 0 when none is identified
	public static int scoreEscapes(byte[] buffer, int count, byte[][] escapes)
	{
		int i;
		int score;
		
		int sequencesIdentified = 0;
		
		int errors = 0;
		
		int shiftChars = 0;
		
		// A byte 27 counts as identified only when one of the escapes matches in full from there,
		// and the offset then jumps to the last byte of that match; otherwise it counts as an
		// error. Bytes 14 and 15 count as shift characters.
		for (int offset = 0; offset < count; ++offset)
		{
			if (buffer[offset] == 27)
			{
				boolean identified = false;
				for (i = 0; i < escapes.length; ++i)
				{
					byte[] escape = escapes[i];
					if (count - offset < escape.length)
						continue;
					int matched = 0;
					for (int j = 0; j < escape.length; ++j)
					{
						matched = escape[j] == buffer[offset + j] ? matched + 1 : 0;
						if (matched == escape.length)
						{
							++sequencesIdentified;
							offset += matched - 1;
							identified = true;
							break;
						}
					}
					if (!identified)
						continue;
					break;
				}
				if (!identified)
					++errors;
			}
			
			if (buffer[offset] == 14 || buffer[offset] == 15)
				++shiftChars;
		}
		
		if (sequencesIdentified == 0)
			return 0;
		
		// Example: 3 identified, 1 error and no shift bytes give (300 - 100) / 4 = 50, then 3 < 5
		// costs 20, leaving 30.
		score = ((100 * sequencesIdentified) - (100 * errors)) / (sequencesIdentified + errors);
		
		if (sequencesIdentified + shiftChars < 5)
			score -= (5 - (sequencesIdentified + shiftChars)) * 10;
		
		return score >= 0 ? score : 0;
	}
}
