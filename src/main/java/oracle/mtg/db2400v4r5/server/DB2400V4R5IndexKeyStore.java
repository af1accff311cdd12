/*
 * Copies index and primary-key column lists from the source server's catalogs into two repository
 * tables, MTG_SYSPRIMKEY and MTG_SYSIDXCOL. insertAllIndexKeys reads the user tables recorded in
 * the repository for one database id. For each table it stores the key-constraint indexes first,
 * then the remaining indexes, using source connections borrowed from the service. It resolves each
 * index's ordered columns with index_col and writes one row per column. Rows are only inserted
 * here; the static truncate methods delete them for all databases or for one database id. Every
 * SQLException is printed to standard output and swallowed, so callers receive no failure and
 * earlier rows stay written.
 */
package oracle.mtg.db2400v4r5.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DB2400V4R5IndexKeyStore
{
	public static final String		INDEX_KEY_STORE_TABLE		= "MTG_SYSIDXCOL";
	public static final String		PRIMARY_KEY_STORE_TABLE		= "MTG_SYSPRIMKEY";

	/**
	 * Source connections come from m_service and are handed back with releaseSourceConnection on
	 * both the success and the exception path. The repository connection is supplied by the caller
	 * and never closed here.
	 */
	private DB2400V4R5ServiceImpl			m_service;
	private Connection			m_repositoryConnection;

	public DB2400V4R5IndexKeyStore(
		DB2400V4R5ServiceImpl			service,
		Connection				repositoryConnection )
	{
		m_service = service;
		m_repositoryConnection = repositoryConnection;
	}

	/**
	 * For a table, id is the object id. For a primary key, id is the index's indid and alternateId
	 * the constraint object id. For a plain index, alternateId is 0. insertKeys picks the target
	 * table by whether alternateId is above zero.
	 */
	private class Identifier
	{
		private String name;
		private String database;
		private int id;
		/**
		 * The -1 initializer is always overwritten, because the constructor assigns alternateId.
		 */
		private int alternateId = -1;
		private String owner;

		Identifier(
			int				id,
			String			name,
			String			database,
			int				alternateId,
			String			owner )
		{
			this.id = id;
			this.name = name;
			this.database = database;
			this.alternateId = alternateId;
			this.owner = owner;
		}
	}

	/**
	 * Primary-key rows are deleted before index rows. If the first delete throws, the second is
	 * skipped and MTG_SYSIDXCOL keeps its rows.
	 */
	public static void truncate(
		Connection				connection )
	{
		PreparedStatement		statement = null;

		try
		{
			statement = connection.prepareStatement( "delete " + PRIMARY_KEY_STORE_TABLE );
			statement.execute();
			statement.close();
			statement = connection.prepareStatement( "delete " + INDEX_KEY_STORE_TABLE );
			statement.execute();
			statement.close();
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.truncateAll() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
		}
	}

	public static void truncate(
		Connection				connection,
		int						dbid )
	{
		PreparedStatement		statement = null;

		try
		{
			// dbid is rendered with Integer.toString, so the WHERE clause compares DB_ID with a
			// plain integer literal.
			statement = connection.prepareStatement( 
				"delete " + PRIMARY_KEY_STORE_TABLE + " where DB_ID = " + Integer.toString(dbid));
			statement.execute();
			statement.close();
			statement = connection.prepareStatement( 
				"delete " + INDEX_KEY_STORE_TABLE  + " where DB_ID = " + Integer.toString(dbid));
			statement.execute();
			statement.close();
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.truncate() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
		}
	}

	public void insertAllIndexKeys(
		int						dbid )
	{
		PreparedStatement		statement = null;

		try
		{
			// Lists the user tables ('U') of database dbid from the repository catalog, giving
			// database name, table name, table id and owner name per row.
			String query =  "select d.name, o.name, o.id, u.name " +
							" from sysobjects o, sysdatabases d, sysusers u " +
							" where o.type = 'U' " +
							" and  o.db_id = d.dbid " +
							" and  o.db_id = u.db_id " +
							" and  o.db_id = " + dbid + 
							" and o.\"UID\" = u.\"UID\"";

			statement = m_repositoryConnection.prepareStatement( query );
			ResultSet resultSet = statement.executeQuery();
			while( resultSet.next() )
			{
				String databaseName = resultSet.getString( 1 );
				String tableName = resultSet.getString( 2 );
				String owner = resultSet.getString( 4 );
				Identifier table = new Identifier( resultSet.getInt( 3 ), tableName, databaseName, 0, owner );
				// The order is not needed to avoid doubles: insertIndexKeysForTable excludes
				// key-backed indexes by querying the source catalog, not by checking rows already
				// stored.
				insertPrimaryKeysForTable( table, dbid );
				insertIndexKeysForTable( table, dbid );
			}
			resultSet.close();
			statement.close();
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.insertAllIndexKeys() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
		}
	}

	private void insertPrimaryKeysForTable(
		Identifier				table,
		int						dbid )
	{
		Connection				sourceConnection = null;
		PreparedStatement		statement = null;

		try
		{
			sourceConnection = m_service.getSourceConnection();

			// The database..table names query the source database recorded for this table. The
			// query pairs each 'K' constraint object of the table with the sysindexes row of the
			// same name, yielding indid, constraint name and constraint id.
			String query =  "select i.indid, o.name, o.id  " +
				" from " + table.database + "..sysobjects o, " + table.database +
				"..sysconstraints c, " + table.database + "..sysindexes i " + 
				" where c.constid = o.id  " +
				" and   o.type = 'K' " +
				" and  c.id = " + table.id +
				" and  c.id = i.id " +			
				" and  o.name = i.name ";

			statement = sourceConnection.prepareStatement( query );
			ResultSet resultSet = statement.executeQuery();
			while( resultSet.next() )
			{
				// The constraint object id becomes alternateId. When it is above zero, insertKeys
				// routes these columns to MTG_SYSPRIMKEY with the constraint's name.
				Identifier primaryKey = new Identifier( resultSet.getInt( 1 ), resultSet.getString( 2 ),
														table.database, resultSet.getInt( 3 ), "" );
				insertKeysForIndex( primaryKey, table, dbid );
			}
			resultSet.close();
			statement.close();
			m_service.releaseSourceConnection( sourceConnection );
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.insertPrimaryKeysForTable() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
			m_service.releaseSourceConnection( sourceConnection );
		}
	}

	/**
	 * Stores indexes with indid from 1 to 254 that have key columns. Indexes named after a 'K'
	 * object of the same table are skipped because insertPrimaryKeysForTable already stored them.
	 */
	private void insertIndexKeysForTable(
		Identifier				table,
		int						dbid )
	{
		Connection				sourceConnection = null;
		Connection				sourceConnection2 = null;
		PreparedStatement		statement = null;
		PreparedStatement		statement2 = null;

		try
		{
			String query =  "select indid, name from " + table.database + "..sysindexes " +
								" where id = " + table.id + "  " +
								" and indid > 0 and indid < 255" +
								" and keycnt > 0 ";

			// A second connection is taken so the key check can run while the index result set on
			// the first connection is still open.
			sourceConnection = m_service.getSourceConnection();
			sourceConnection2 = m_service.getSourceConnection();

			statement = sourceConnection.prepareStatement( query );
			ResultSet resultSet = statement.executeQuery();
			while( resultSet.next() )
			{
				int indid = resultSet.getInt( 1 );
				String indexName = resultSet.getString( 2 );

				// Indexes that back a key constraint of this table are handled as primary keys
				statement2 = sourceConnection2.prepareStatement( "SELECT * FROM " +
								 table.database + "..sysobjects  " +
								 " WHERE  name = ? AND type = 'K' " +
								 " AND id IN (SELECT constid FROM " + table.database + "..sysconstraints WHERE id = ?)");
				// Binds the index name and the table id, so only a key constraint of this same
				// table with this index's name counts.
				statement2.setString( 1, indexName );
				statement2.setInt( 2, table.id );
				ResultSet keyResults = statement2.executeQuery();
				// An empty result means no key constraint of this table has this index's name.
				if(!keyResults.next())
				{
					// Only the indid is used for plain indexes. alternateId 0 sends the columns to
					// MTG_SYSIDXCOL, and the empty name and database are never written.
					insertKeysForIndex( new Identifier( indid, "", "", 0, "" ), table, dbid );
				}
				keyResults.close();
				statement2.close();
			}
			resultSet.close();
			statement.close();
			m_service.releaseSourceConnection( sourceConnection );
			m_service.releaseSourceConnection( sourceConnection2 );
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.insertIndexKeysForTable() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
			try
			{
				if( statement2 != null )
					statement2.close();
			} catch( SQLException sqle2 )
			{
			}
			m_service.releaseSourceConnection( sourceConnection );
			m_service.releaseSourceConnection( sourceConnection2 );
		}
	}

	private void insertKeysForIndex(
		Identifier				index,
		Identifier				table,
		int						dbid )
	{
		Connection				sourceConnection = null;
		PreparedStatement		statement = null;

		try
		{
			sourceConnection = m_service.getSourceConnection();


			// Use the index_col function to get the columns associated
			// with the index, in order.
			// The algorithm for this is:
			// 1. Loop from 1 to 16.
			// 2. Issue the index_col function for each column number in turn
			// 3. Get the name of the column. If this is not null then it is
			//    part of the key otherwise there are no more columns and
			//    the null colName ends the loop.

			String colName = new String();
			// colName starts as an empty string, not null, so the first pass runs. At most 16
			// positions are probed. For an index on (A, B), positions 1 and 2 return A and B and
			// are stored, and position 3 returns null and ends the loop, leaving two rows.
			for (int colNo=1; colNo <= 16 && colName != null; colNo++)
			{
				statement = sourceConnection.prepareStatement(
          "select index_col( ?, ?, ? )" );
				// Names the table as database.owner.table. The owner comes from sysusers via
				// insertAllIndexKeys.
				statement.setString( 1, table.database + "." + table.owner  + "." + table.name );
				statement.setInt( 2, index.id );
				statement.setInt( 3, colNo );
				ResultSet resultSet = statement.executeQuery();
				// If index_col returns no row, colName keeps its previous value and probing
				// continues with the next position.
				if(resultSet.next())
				{
					colName = resultSet.getString(1);
					if(colName != null)
					{
						insertKeys( dbid, table, index, colNo, colName );
					}
				}
				resultSet.close();
				statement.close();
			}
			m_service.releaseSourceConnection( sourceConnection );
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.insertKeysForIndex() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
			m_service.releaseSourceConnection( sourceConnection );
		}
	}

	/**
	 * When alternateId is above zero, this writes seven values (dbid, table id, table name,
	 * constraint id, constraint name, position, column) to MTG_SYSPRIMKEY. Otherwise it writes six
	 * values (dbid, table id, table name, indid, position, column) to MTG_SYSIDXCOL. The values
	 * are positional, so the repository tables' column order must match.
	 */
	private void insertKeys(
		int						dbid,
		Identifier				table,
		Identifier				index,
		int						position,
		String					colName )
	{
		PreparedStatement		statement = null;

		try
		{
			String indexKey = new String();
			String insert;

			if(index.alternateId > 0)
			{
				insert = "insert into " + PRIMARY_KEY_STORE_TABLE + " values( ?, ?, ?, ?, ?, ?, ? )";
			}
			else
			{
				insert = "insert into " + INDEX_KEY_STORE_TABLE + " values( ?, ?, ?, ?, ?, ? )";
			}

			statement = m_repositoryConnection.prepareStatement( insert );
			statement.setInt( 1, dbid );
			statement.setInt( 2, table.id );
			statement.setString( 3, table.name );
			if(index.alternateId > 0)
			{
				statement.setInt( 4, index.alternateId );
				statement.setString( 5, index.name );
				statement.setInt( 6, position );
				statement.setString( 7, colName );
			}
			else
			{
				statement.setInt( 4, index.id );
				statement.setInt( 5, position );
				statement.setString( 6, colName );
			}
			// Each call inserts one row. On failure the error is printed and the call returns
			// normally, so the caller goes on to the next position and only that column is lost.
			statement.executeUpdate();
			statement.close();
		} catch( SQLException sqle )
		{
			System.out.println("EXCEPTION: DB2400V4R5IndexKeyStore.insertKeys() :" + sqle.getMessage());
			try
			{
				if( statement != null )
					statement.close();
			} catch( SQLException sqle2 )
			{
			}
		}
	}

}
