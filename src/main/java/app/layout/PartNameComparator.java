/*
 * Orders part names so that "/[Content_Types].xml", "/_rels/.rels" and "/word/document.xml" come
 * first in that order, ahead of every other name, which ranks 3; equal ranks are ordered by
 * SimilarityMatcher.compareStrings.
 */
package app.layout;

import app.font.PathUtils;
import app.text.ListUtil;
import app.text.SimilarityMatcher;

import java.util.Comparator;
import java.util.HashMap;

public final class PartNameComparator implements Comparator
{
	@Override
	public final int compare(Object a, Object b) 
	{		
		String an = (String) a;
		String bn = (String) b;
		
		// A null on either side skips the ranks.
		if(a != null && b != null) {
			int oa = PathUtils.getMapOrDefault(partOrder, an, 3);
			int ob = PathUtils.getMapOrDefault(partOrder, bn, 3);					
			if(oa != ob)
				return ListUtil.compareInts(oa, ob);
		}
		
		return SimilarityMatcher.compareStrings(an, bn);
	}
	
	public static HashMap<String, Integer> partOrder;
	
	static 
	{
		partOrder = new HashMap<String, Integer>();
		
		partOrder.put("/[Content_Types].xml", 0);
		partOrder.put("/_rels/.rels", 1);
		partOrder.put("/word/document.xml", 2);
	}

}
