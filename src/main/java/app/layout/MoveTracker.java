/*
 * Pairs start and end markers of moved content on a stack of Level objects, and only the top level
 * is ever used. recordStart pushes starts onto the primary or alternate stack, chosen by code 1.
 * recordEnd pushes ends chosen by index 0. resolveEnd pops the matching record, and emitMoves
 * peeks at the tops of all four stacks. Record methods push a first level when none exists.
 * Unmatched ends are reported to reporter at the given position.
 */
package app.layout;

import app.text.ObjectStack;

public final class MoveTracker
{
	public Owner reporter;
	public int position;
	public ObjectStack<Level> levels;
	
	public final void recordStart (AttributeValue ou)
	{
		if (levels.size () == 0) pushLevel ();
		Level level = levels.peek ();
		if (ou.code == 1)
			level.alternateOus.push (new Record (ou));
		else
			level.primaryOus.push (new Record (ou));
	}
	
	/**
	 * Returns the node popped from the stack that matches wp's class and code or index. An empty
	 * stack adds a Problem and returns null; any other node type returns null without a report.
	 * For example, recordStart with an ou of code 1 followed by resolveEnd with code 1 returns
	 * that ou.
	 */
	public final StyleNode2 resolveEnd (StyleNode2 wp)
	{
		if (levels.size () == 0) return null;
		Level level = levels.peek ();
		CopyableNode p = (CopyableNode) (CopyableNode.class.isInstance (wp) ? wp : null);
		AttributeValue ou = (AttributeValue) (AttributeValue.class.isInstance (wp) ? wp : null);
		StyleNode2 p1;
		if (p != null)
			{
			Record ps;
			if (p.index == 0)
				{
				if (level.primaryP.size () != 0)
					ps = (Record) level.primaryP.pop ();
				else
					ps = (Record) null;
				}
			else
				{
				if (level.alternateP.size () != 0)
					ps = (Record) level.alternateP.pop ();
				else
					ps = (Record) null;
				}
			CopyableNode p2 = null;
			if (ps != null) p2 = (CopyableNode) ps.node;
			p1 = p2;
			if (p2 == null)
				{
				Owner report = reporter;
				if (report != null)
					report.addProblem (new Problem (16777216, position, "The start element of moved content is missed. End element will be ignored."));
				return null;
				}
			}
		else
		if (ou != null)
			{
			Record outs;
			if (ou.code == 1)
				outs = level.alternateOus.size () != 0 ? (Record) level.alternateOus.pop () : null;
			else
				outs = level.primaryOus.size () != 0 ? (Record) level.primaryOus.pop () : null;
			if (outs == null)
				{
				Owner report = reporter;
				if (report != null)
					report.addProblem (new Problem (16777216, position, "The start element of moved content is missed. End element will be ignored."));
				return null;
				}
			p1 = outs.node;
			}
		else
			p1 = null;
		return p1;
	}
	
	/**
	 * Emits the top record of each stack without popping, using 12 and 14 for the alternate and
	 * primary starts and 13 and 15 for the primary and alternate ends.
	 */
	public final void emitMoves (Emitter emitter, Saveable node)
	{
		if (levels.size () == 0) return;
		Level level = levels.peek ();
		Record s;
		if (level.alternateOus.size () == 0)
			s = null;
		else
			s = (Record) level.alternateOus.peek ();
		if (s != null) emitter.emit (12, (AttributeValue) s.node);
		Record s1;
		if (level.primaryOus.size () == 0)
			s1 = null;
		else
			s1 = (Record) level.primaryOus.peek ();
		if (s1 != null) emitter.emit (14, (AttributeValue) s1.node);
		Record s2;
		if (level.primaryP.size () == 0)
			s2 = null;
		else
			s2 = (Record) level.primaryP.peek ();
		// A flagged end is emitted only when the node has property 35.
		if (s2 != null && (! s2.flagged || node.getProperty (35) != null))
			emitter.emit (13, (CopyableNode) s2.node);
		Record s3;
		if (level.alternateP.size () == 0)
			s3 = null;
		else
			s3 = (Record) level.alternateP.peek ();
		if (s3 != null && (! s3.flagged || node.getProperty (35) != null))
			emitter.emit (15, (CopyableNode) s3.node);
	}
	
	public final void recordEnd (CopyableNode p, boolean flag)
	{
		if (levels.size () == 0) pushLevel ();
		Level level = levels.peek ();
		if (p.index == 0)
			level.primaryP.push (new Record (p, flag));
		else
			level.alternateP.push (new Record (p, flag));
	}
	
	public MoveTracker (Owner reporter, int position)
	{
		super();
		levels = new ObjectStack<>();
		this.reporter = reporter;
		this.position = position;
	}
	
	/**
	 * Levels are only pushed here; nothing shown pops them.
	 */
	public final void pushLevel ()
	{
		levels.push (new Level ());
	}
	
	/**
	 * Four independent stacks: starts and ends, each split into primary and alternate.
	 */
	public static final class Level
	{
		public ObjectStack<Record> primaryOus;
		public ObjectStack<Record> alternateOus;
		public ObjectStack<Record> primaryP;
		public ObjectStack<Record> alternateP;
		
		public Level ()
		{
			super();
			primaryOus = new ObjectStack<>();
			alternateOus = new ObjectStack<>();
			primaryP = new ObjectStack<>();
			alternateP = new ObjectStack<>();
		}
	}
	
	public static final class Record
	{
		public StyleNode2 node;
		public boolean flagged;
		
		public Record (StyleNode2 p, boolean flag)
		{
			super();
			node = p;
			flagged = flag;
		}
		
		/**
		 * Start records are never flagged.
		 */
		public Record (StyleNode2 p)
		{
			super();
			node = p;
			flagged = false;
		}
	}
}
