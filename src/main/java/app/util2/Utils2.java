/*
 * Groups static helpers with no shared logic between them: a synchronized log writer capped at
 * 51200, copy and XOR helpers for four-element long blocks, big-endian int packing, bit arithmetic
 * on polynomials over GF(2), a converter from many key parameter classes into an r0_2 value, a
 * loader that turns a database Cursor row into a computers.ComputerDetails, and index scanners for
 * markdown text. The only shared state is the three static log fields. writeLog writes nothing
 * until logFileName and logHeader are both set, and logThrowable routes through writeLog, so those
 * fields must be assigned before any log call.
 */
package app.util2;

import android.database.Cursor;
import android.text.Spanned;

import com.limelight.nvstream.http.ComputerDetails$State;

import df.f_2;

import eg.e_2;

import ic.r0_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import kf.d_2;

import lf.m_2;
import lf.t_2;

import listeners.GroupCheckListener;

import mb.p_2;
import mb.v0_2;
import mb.y0_2;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;

import qe.g;
import qe.h;
import qe.i_2;
import qe.l;
import qe.o_2;

import strings.StringChecks;

import ye.c_2;

public abstract class Utils2
{
    /**
     * Directory that writeLog creates with mkdirs when it is absent and that holds logFileName.
     */
    public static String logDirectory = "";

    /**
     * Name of the log file inside logDirectory; writeLog returns at once when StringChecks.isEmpty
     * reports it empty.
     */
    public static String logFileName = "";

    /**
     * Written at the start of every log line; writeLog also returns at once when
     * StringChecks.isEmpty reports it empty.
     */
    public static String logHeader = "";

    /**
     * Logs one throwable as a single message. A null throwable logs an empty message, which gives
     * a line of just the header followed by ", ".
     */
    public static synchronized void logThrowable( Throwable throwable )
    {
        ArrayList<String> objects = new ArrayList<String>();
        String stackTrace = "";

        if( throwable != null )
        {
            // printStackTrace into a StringWriter captures the whole trace, including its cause
            // chain, as one multi-line string.
            StringWriter stringWriter = new StringWriter();
            throwable.printStackTrace( new PrintWriter( stringWriter ) );
            stackTrace = stringWriter.toString();
        }

        objects.add( stackTrace );

        writeLog( objects );
    }

    /**
     * Synchronized on the class, as logThrowable is, so calls within this process never interleave
     * their lines in the file.
     */
    public static synchronized void writeLog( ArrayList<String> messages )
    {
        if( StringChecks.isEmpty( logFileName ) || StringChecks.isEmpty( logHeader ) ) { return; }

        StringBuffer buffer = new StringBuffer();
        buffer.append( logHeader );

        // Each message is prefixed with ", ", so header "H" and messages ["a", "b"] give the line
        // "H, a, b" plus a newline. An empty list gives just the header.
        for( String message : messages ) { buffer.append( ", " + message ); }

        buffer.append( "\n" );

        // Any exception from creating the directory or file, or from writing, is swallowed by the
        // empty catch, so a logging failure never reaches the caller and the line is simply lost.
        try
        {
            File parent = new File( logDirectory );

            if( !parent.exists() ) { parent.mkdirs(); }

            File file = new File( logDirectory, logFileName );

            if( !file.exists() ) { file.createNewFile(); }

            // fileIndex is the projected size: the current file length in bytes plus the character
            // count of the new line.
            long length = file.length();
            long fileIndex = length + buffer.length();

            // Worked case: a 51000-byte file and a 300-character line project 51300, which exceeds
            // 51200. The file is then reopened without append, so it holds only the new line.
            final long fileMaxSize = 51200;

            FileWriter writer = null;

            // append while the file stays within the limit, otherwise start it over
            if( fileIndex <= fileMaxSize ) { writer = new FileWriter( file, true ); }
            else { writer = new FileWriter( file, false ); }

            writer.write( buffer.toString() );
            writer.flush();
            writer.close();
        }

        catch( Exception exception ) { }
    }

    public abstract void applyOffset( GroupCheckListener w, float dx, float dy );

    /**
     * Packs i big-endian into four bytes, so 0x01020304 gives {1, 2, 3, 4}. For negative i, % 256
     * leaves a negative remainder, but the byte cast keeps only the low 8 bits. The result is
     * therefore still the two's complement bytes, for example -1 gives four 0xFF.
     */
    public static byte[] intToBytes( int i )
    {
        byte[] m = new byte[ 4 ];

        m[ 3 ] = ( byte ) ( i % 256 );

        m[ 2 ] = ( byte ) ( ( i >> 8 ) % 256 );

        m[ 1 ] = ( byte ) ( ( i >> 16 ) % 256 );

        m[ 0 ] = ( byte ) ( ( i >> 24 ) % 256 );

        return m;
    }

    /**
     * Touches only indexes 0 to 3, so every array needs at least four elements. Each slot is
     * computed from the same index before it is written, so result may be the same array as a or
     * b.
     */
    public static void xorBlocks(
            final long[] a,
            final long[] b,
            final long[] result )
    {
        result[ 0 ] = a[ 0 ] ^ b[ 0 ];

        result[ 1 ] = a[ 1 ] ^ b[ 1 ];

        result[ 2 ] = a[ 2 ] ^ b[ 2 ];

        result[ 3 ] = a[ 3 ] ^ b[ 3 ];
    }

    /**
     * Returns the text between the first and second '=' with every double quote removed, so
     * name="x" gives x. For k=a=b the part after the second '=' is dropped, giving a. Input with
     * no '=' returns null, and so does "k=", because split drops the trailing empty piece.
     */
    public static String parseQuotedValue( String input )
    {
        String[] split = input.split( "=" );

        String value = null;

        if( split.length > 1 )
        {
            value = split[ 1 ];

            if( value.contains( "\"" ) ) { value = value.replaceAll( "\"", "" ); }
        }

        return value;
    }

    /**
     * Computes |x*y| shifted right by n, rounded on the highest discarded bit, with the sign of y
     * applied at the end. Only y's sign is taken out, so the result of a negative x still comes
     * from BigInteger's shiftRight on a negative product. n must be at least 1, because testBit
     * rejects a negative index.
     */
    public static BigInteger multiplyShiftRound(
            int n,
            BigInteger x,
            BigInteger y )
    {
        boolean neg = y.signum() < 0;

        y = y.abs();

        BigInteger z = x.multiply( y );

        // Bit n-1 is the most significant bit that the shift discards. When it is set, de.a.H is
        // added after the shift.
        boolean round = z.testBit( n - 1 );

        z = z.shiftRight( n );

        if( round ) { z = z.add( de.a.H ); }

        return neg ? z.negate() : z;
    }

    /**
     * Copies only indexes 0 to 3; both arrays need at least four elements.
     */
    public static void copyBlock( long[] src, long[] dst )
    {
        dst[ 0 ] = src[ 0 ];

        dst[ 1 ] = src[ 1 ];

        dst[ 2 ] = src[ 2 ];

        dst[ 3 ] = src[ 3 ];
    }

    /**
     * Builds the encoded key info for the given key parameters
     */
    public static r0_2 toKeyInfo( bd.b_2 params ) throws IOException
    {
        // toKeyInfo picks a branch with an instanceof chain on params; the first matching class
        // wins. Most branches take a byte encoding from e_2.e, e_2.j or getEncoded, take an
        // identifier from an h or PKCSObjectIdentifiers constant or from a static map on d_2 keyed
        // by the parameter's b field, wrap it in ic.b_2, and return both in an r0_2. Some branches
        // first wrap the bytes in v0_2 or another holder. A class matching no branch throws
        // IOException.
        p_2 algorithm;

        ic.b_2 algorithmIdentifier;

        if( params instanceof cg.b_2 )
        {
            cg.b_2 p = ( cg.b_2 ) params;

            algorithmIdentifier = d_2.d( p.b );

            byte[] keyEnc = e_2.e( p.c );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof if_.b_2 )
        {
            if_.b_2 p = ( if_.b_2 ) params;

            i_2 kp = new i_2( d_2.e( p.b ) );

            algorithmIdentifier = new ic.b_2( h.b, kp );

            byte[] keyEnc = e_2.e( p.c );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof bf.b_2 )
        {
            bf.b_2 p = ( bf.b_2 ) params;

            algorithm = h.c;

            byte[] keyEnc = e_2.e( p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof ye.h )
        {
            ye.h gekp = ( ye.h ) params;

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();

            // Four bytes 0,0,0,1 sit before the key bytes. This is the same layout the c_2 branch
            // writes with its 32-bit value fixed at 1.
            bOut.write( ( byte ) ( 0 ) );
            bOut.write( ( byte ) ( 0 ) );
            bOut.write( ( byte ) ( 0 ) );
            bOut.write( ( byte ) ( 1 ) );

            // ByteArrayOutputStream.write(byte[]) declares IOException, so the failure is rethrown
            // unchecked with its message kept.
            try { bOut.write( gekp.b() ); }

            catch( Exception e ) { throw new RuntimeException( e.getMessage(), e ); }

            byte[] keyEnc = bOut.toByteArray();

            algorithm = PKCSObjectIdentifiers.a2;

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof c_2 )
        {
            c_2 sp = ( c_2 ) params;

            ByteArrayOutputStream bOut = new ByteArrayOutputStream();

            // Writes sp.b big-endian; for example 2 gives 00 00 00 02 before the bytes of sp.c.
            bOut.write( ( byte ) ( sp.b >>> 24 ) );
            bOut.write( ( byte ) ( sp.b >>> 16 ) );
            bOut.write( ( byte ) ( sp.b >>> 8 ) );
            bOut.write( ( byte ) ( sp.b ) );

            ye.h gekp = sp.c;

            try { bOut.write( gekp.b() ); }

            catch( Exception e ) { throw new RuntimeException( e.getMessage(), e ); }

            byte[] keyEnc = bOut.toByteArray();

            algorithm = PKCSObjectIdentifiers.a2;

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof hf.j_2 )
        {
            hf.j_2 kp = ( hf.j_2 ) params;

            byte[] keyEnc = kp.getEncoded();

            algorithm = ( p_2 ) d_2.N.get( ( hf.h ) kp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof jf.c_2 )
        {
            jf.c_2 fp =
                    ( jf.c_2 ) params;

            fg.b_2 publicKey = fp.c;

            byte[] pubKeyEnc = e_2.j( publicKey.a, publicKey.b );

            algorithm = ( p_2 ) d_2.r.get( ( jf.a ) fp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, pubKeyEnc );
        }

        else if( params instanceof te.d_2 )
        {
            te.d_2 rp = ( te.d_2 ) params;

            byte[] keyEnc = e_2.e( rp.c );

            algorithm = ( p_2 ) d_2.p.get( ( te.b_2 ) rp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof t_2 )
        {
            t_2 key = ( t_2 ) params;

            ic.b_2 algId;

            byte[] x = com.bumptech.glide.c_2.f( key.f );

            byte[] y = com.bumptech.glide.c_2.f( key.e );

            byte[] qEnc = key.getEncoded();

            // When getEncoded is longer than the x and y byte arrays together, the raw encoding is
            // returned under pd.a.a. Otherwise the l parameters and the x/y pair are built
            // instead.
            if( qEnc.length > x.length + y.length )
            {
                algId = new ic.b_2( pd.a.a );

                return new r0_2( algId, new v0_2( qEnc, 0 ) );
            }

            algorithm = h.d;

            l kP = new l(

                    d_2.g( key.b ),

                    key.c.b

            );

            algId = new ic.b_2( algorithm, kP );

            qe.q_2 kX = new qe.q_2( x, y );

            return new r0_2( algId, kX );
        }

        else if( params instanceof lf.p_2 )
        {
            lf.p_2 p = ( lf.p_2 ) params;

            ic.b_2 algId;

            o_2 kP;

            byte[] x = com.bumptech.glide.c_2.f( p.f );
            byte[] y = com.bumptech.glide.c_2.f( p.e );

            byte[] qEnc = p.a();

            // Same length test as the t_2 branch. A longer encoding is returned raw under pd.a.b;
            // otherwise qe.m_2 parameters and an o_2 of x and y are built.
            if( qEnc.length > x.length + y.length )
            {
                algId = new ic.b_2( pd.a.b );

                return new r0_2( algId, new v0_2( qEnc, 0 ) );
            }

            m_2 param = p.c;

            algorithm = h.e;

            qe.m_2 params1 = new qe.m_2(

                    param.c,

                    param.d,

                    d_2.g( p.b )

            );

            algId = new ic.b_2( algorithm, params1 );

            kP = new o_2( com.bumptech.glide.c_2.f( p.f ),

                    com.bumptech.glide.c_2.f( p.e ) );

            return new r0_2( algId, kP );
        }

        else if( params instanceof bg.c_2 )
        {
            bg.c_2 p = ( bg.c_2 ) params;

            g gParams =

                    new g(

                            p.c,

                            p.d,

                            p.e,

                            d_2.a( p.b )

                    );

            algorithm = h.a_3;

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, gParams );
        }

        else if( params instanceof we.c_2 )
        {
            we.c_2 p = ( we.c_2 ) params;

            byte[] keyEnc = e_2.e( p.c );

            algorithm = ( p_2 ) d_2.l.get( ( we.a ) p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof gf.c_2 )
        {
            gf.c_2 p = ( gf.c_2 ) params;

            byte[] keyEnc = e_2.e( p.c );

            algorithm = ( p_2 ) d_2.n.get( ( gf.a ) p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            y0_2 brainPoolP = new y0_2( new v0_2( keyEnc, 0 ) );

            brainPoolP.c = -1;

            return new r0_2( algorithmIdentifier, brainPoolP );
        }

        else if( params instanceof ef.c_2 )
        {
            ef.c_2 ep = ( ef.c_2 ) params;

            byte[] keyEnc = e_2.e( ep.c );

            algorithm = ( p_2 ) d_2.j.get( ( ef.a ) ep.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof cf.c_2 )
        {
            cf.c_2 ep = ( cf.c_2 ) params;

            byte[] keyEnc = e_2.e( ep.c );

            algorithm = ( p_2 ) d_2.t.get( ( cf.a ) ep.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof ve.c_2 )
        {
            ve.c_2 ep = ( ve.c_2 ) params;

            byte[] keyEnc = e_2.e( ep.c );

            algorithm = ( p_2 ) d_2.v.get( ( ve.a ) ep.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            // The result is one byte longer than the encoding. Index 0 holds the b field of the
            // parameter's b object, and the encoding follows from index 1, so a 32-byte encoding
            // gives 33 bytes.
            byte[] keyMat = new byte[ 1 + keyEnc.length ];

            keyMat[ 0 ] = ( byte ) ( ( ve.a ) ep.b ).b;

            System.arraycopy( keyEnc, 0, keyMat, 1, keyEnc.length );

            return new r0_2( algorithmIdentifier, keyMat );
        }

        else if( params instanceof af.i_2 )
        {
            af.i_2 hqp = ( af.i_2 ) params;

            algorithm = ( p_2 ) d_2.J.get( ( af.g ) hqp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            byte[] keyEnc = e_2.j( hqp.c, hqp.d );

            return new r0_2( algorithmIdentifier, keyEnc );
        }

        else if( params instanceof df.c_2 )
        {
            df.c_2 hp = ( df.c_2 ) params;

            // The array length comes from the a field of hp.b. hp.c and then hp.d are copied in
            // back to back. Their lengths together must not exceed that size, or System.arraycopy
            // throws; any shortfall leaves zero bytes at the end.
            byte[] salt = new byte[ ( ( df.a ) hp.b ).a ];

            System.arraycopy( hp.c, 0, salt, 0, hp.c.length );

            System.arraycopy( hp.d, 0, salt, hp.c.length, hp.d.length );

            algorithm = ( p_2 ) d_2.x.get( ( df.a ) hp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            v0_2 algParams = new v0_2( salt, 0 );

            return new r0_2( algorithmIdentifier, algParams );
        }

        else if( params instanceof f_2 )
        {
            f_2 hp = ( f_2 ) params;

            byte[] keyEnc = e_2.e( hp.c );

            algorithm = ( p_2 ) d_2.z.get( ( df.d_2 ) hp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyEnc, 0 ) );
        }

        else if( params instanceof ue.c_2 )
        {
            ue.c_2 p = ( ue.c_2 ) params;

            algorithm = ( p_2 ) d_2.B.get( ( ue.a ) p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            byte[] keyBytes = e_2.j( p.c, p.d );

            return new r0_2( algorithmIdentifier, keyBytes );
        }

        else if( params instanceof ze.g )
        {
            ze.g gp = ( ze.g ) params;

            algorithm = ( p_2 ) d_2.L.get( ( ze.e_2 ) gp.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            byte[] keyMat = gp.getEncoded();

            return new r0_2( algorithmIdentifier, keyMat );
        }

        else if( params instanceof se.c_2 )
        {
            se.c_2 p = ( se.c_2 ) params;

            byte[] keyBytes = e_2.e( p.c );

            algorithm = ( p_2 ) d_2.D.get( ( se.a ) p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, keyBytes );
        }

        else if( params instanceof xe.c_2 )
        {
            xe.c_2 p = ( xe.c_2 ) params;

            byte[] keyBytes = e_2.e( p.c );

            algorithm = ( p_2 ) d_2.F.get( ( xe.a ) p.b );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, keyBytes );
        }

        else if( params instanceof org.bouncycastle.pqc.crypto.rainbow.c_2 )
        {
            org.bouncycastle.pqc.crypto.rainbow.c_2 p =

                    ( org.bouncycastle.pqc.crypto.rainbow.c_2 ) params;

            byte[] keyBytes = p.getEncoded();

            algorithm = ( p_2 ) d_2.H.get(

                    ( org.bouncycastle.pqc.crypto.rainbow.a ) p.b

            );

            algorithmIdentifier = new ic.b_2( algorithm );

            return new r0_2( algorithmIdentifier, new v0_2( keyBytes, 0 ) );
        }

        else { throw new IOException( "key parameters not recognized" ); }
    }

    // index of the highest set bit, -1 for 0
    public static int bitLength( int n )
    {

        // For n = 1 the result is 0, for 8 it is 3, and for 0 the loop never runs and -1 is
        // returned.
        int bitLength = -1;

        while( n != 0 )
        {

            bitLength++;

            // The unsigned shift lets a negative n terminate after 32 steps, returning 31.
            n = n >>> 1;
        }

        return bitLength;
    }

    /**
     * Reads a row by column position: 0 uuid, 1 name, 2 the four addresses joined by ';', 3 MAC
     * address, 4 certificate blob. Column 2 must be non-null and hold at least four fields, or the
     * split or the indexing throws.
     */
    public static computers.ComputerDetails computerFromCursor( Cursor cursor )
    {
        computers.ComputerDetails computer = new computers.ComputerDetails();
        computer.uuid = cursor.getString( 0 );
        computer.name = cursor.getString( 1 );
        // The -1 limit keeps trailing empty fields, so "a;;;" still yields four entries. Each
        // empty entry becomes null, and parseAddress returns null for it.
        String[] activeAddrData = cursor.getString( 2 ).split( ";", -1 );
        computer.localAddress = parseAddress( activeAddrData[ 0 ].isEmpty() ? null : activeAddrData[ 0 ] );
        computer.remoteAddress = parseAddress( activeAddrData[ 1 ].isEmpty() ? null : activeAddrData[ 1 ] );
        computer.ipv6Address = parseAddress( activeAddrData[ 2 ].isEmpty() ? null : activeAddrData[ 2 ] );
        computer.manualAddress = parseAddress( activeAddrData[ 3 ].isEmpty() ? null : activeAddrData[ 3 ] );
        // The external port is kept as the stored remote address's port and falls back to the
        // HTTP port 47989 when there is none. The HTTPS port is not stored.
        if( computer.remoteAddress != null )
        { computer.externalPort = computer.remoteAddress.port; }
        else { computer.externalPort = 47989; }
        computer.macAddress = cursor.getString( 3 );
        try
        {
            // A null blob leaves serverCertificate unset. A blob that fails to parse prints the
            // stack trace and also leaves it unset, so loading continues without a certificate.
            byte[] certData = cursor.getBlob( 4 );
            if( certData != null )
            {
                CertificateFactory cf =
                        CertificateFactory.getInstance( "X.509" );
                computer.serverCertificate =
                        ( X509Certificate ) cf.generateCertificate
                                (
                                        new ByteArrayInputStream( certData )
                                );
            }
        }
        catch( CertificateException e )
        {
            e.printStackTrace();
        }
        // The stored row carries no state, so every loaded computer starts as UNKNOWN.
        computer.state = ComputerDetails$State.UNKNOWN;
        return computer;
    }

    // Multiplies a and b as polynomials over GF(2) modulo the polynomial g
    public static int gfMultiply(

            int a,

            int b,

            int g
    )
    {

        // Both operands are reduced first, so the loop works on values of lower degree than g.
        a = gfModulo( a, g );

        b = gfModulo( b, g );

        int result = 0;

        if( b != 0 )
        {

            // k is the first power of two at g's degree; b reaching k means its degree equals g's,
            // so XOR with g reduces it.
            int k = 1 << bitLength( g );

            byte lsb;

            // Shift-and-add: each set bit of a adds the current b, and b is doubled and reduced
            // each step. With g = 7, a = 2 and b = 2, k is 4. The first step leaves result 0 and
            // turns b into 4 ^ 7 = 3; the second adds 3, so the result is 3.
            while( a != 0 )
            {

                lsb = ( byte ) ( a & 0x1 );

                result = ( lsb == 1 ? result ^ b : result );

                a = ( a >>> 1 );

                b = ( b << 1 );

                b = ( b >= k ? b ^ g : b );
            }
        }

        return result;
    }

    // Reduces p modulo the polynomial g over GF(2)
    public static int gfModulo( int p, int g )
    {

        // A zero divisor prints to standard error and returns 0 instead of throwing.
        if( g == 0 )
        {

            System.err.println( "Error: to be divided by 0" );

            return 0;
        }

        int n = bitLength( p );

        int m = bitLength( g );

        int p_ = p;

        int g_ = g;

        // Long division with XOR: g is shifted to line up with p's top bit and cancels it, until
        // p's degree falls below g's. For p = 11 and g = 3: 11 ^ 12 = 7, then 7 ^ 6 = 1, giving 1.
        // For p = 0, n is -1 and 0 comes back at once.
        while( n >= m )
        {

            p_ ^= g_ << ( n - m );

            n = bitLength( p_ );
        }

        return p_;
    }

    /**
     * Finds the end of a link destination, either enclosed in angle brackets or bare with balanced parentheses
     *
     * @param startIndex The current position we are analyzing
     * @param markdown   The markdown text
     * @return Returns the index that ends the destination, or -1 if there is none
     */
    public static int findTokenEnd( int startIndex, CharSequence markdown )
    {
        if( startIndex >= markdown.length() )
        { return -1; }
        if( markdown.charAt( startIndex ) == '<' )
        {
            // The bracketed form returns the index after '>', so the brackets are part of the
            // span. A newline or a second '<' before the '>' invalidates it, as does reaching the
            // end.
            for( int n = startIndex + 1; n < markdown.length(); n++ )
            {
                char c = markdown.charAt( n );
                if( c == '\n' || c == '<' ) return -1;
                if( c == '>' ) return n + 1;
                // A backslash skips the next character only when markup.Escaping.isEscapable
                // accepts it, so an escaped '>' does not close the destination.
                if( c == '\\' && markup.Escaping.isEscapable( n + 1, markdown ) )
                { n++; }
            }
            return -1;
        }
        int parenLevel = 0;
        int n = startIndex;
        for( ; n < markdown.length(); n++ )
        {
            char c = markdown.charAt( n );
            // A bare destination ends at a space, a NUL or another control character. If that
            // happens at startIndex, the destination is empty and -1 is returned.
            if( c == ' ' || c == '\0' )
            { return ( n == startIndex ? -1 : n ); }
            if( c == '\\' && markup.Escaping.isEscapable( n + 1, markdown ) )
            { n++; continue; }
            if( c == '(' )
            {
                parenLevel++;
                // More than 32 unclosed '(' rejects the destination.
                if( parenLevel > 32 )
                { return -1; }
                continue;
            }
            if( c == ')' )
            {
                // An unmatched ')' ends the destination at that index. For "x(y)) z" from 0, the
                // first ')' closes the pair, and the second returns 4.
                if( parenLevel == 0 ) return n;
                parenLevel--;
                continue;
            }
            if( Character.isISOControl( c ) )
            { return ( n == startIndex ? -1 : n ); }
        }
        // Reaching the end returns the text length, whether or not any '(' is still open.
        return markdown.length();
    }

    /**
     * Finds the first unescaped stopChar from startIndex
     *
     * @param markdown   The markdown text to search within
     * @param startIndex The current position we are analyzing
     * @param stopChar   e.g. ')', the symbol whose first index we want to find
     * @return returns the stopChar symbol's index, the text length if it was not found, or -1 if the stopChar
     * symbol was `)` and a `(` was located before it
     */
    public static int indexOfUnescaped( CharSequence markdown, int startIndex, char stopChar )
    {
        int n = startIndex;
        for( ; n < markdown.length(); n++ )
        {
            char c = markdown.charAt( n );
            // Escape handling matches findTokenEnd; the escaped character is skipped so it can
            // never match stopChar.
            if( c == '\\' && markup.Escaping.isEscapable( n + 1, markdown ) )
            {
                n++;
            }
            else if( c == stopChar ) return n;
            else if( stopChar == ')' && c == '(' )
            {
                return -1;
            }
        }
        return markdown.length();
    }

    /**
     * Finds the first unescaped `]` from startIndex
     *
     * @param startIndex The current position we are analyzing
     * @param markdown   The markdown text to search within
     * @return The index of the `]`, -1 if an unescaped `[` comes first, or the text length if none was found
     */
    public static int findClassEnd( int startIndex, CharSequence markdown )
    {
        // Any unescaped '[' before a ']' returns -1. An escaped bracket, per
        // markup.Escaping.isEscapable, is skipped.
        for( int n = startIndex; n < markdown.length(); n++ )
        {
            switch( markdown.charAt( n ) )
            {
                case '[':
                    return -1;
                case ']':
                    return n;
                case '\\':
                    if( markup.Escaping.isEscapable( n + 1, markdown ) )
                    { n++; }
                // The backslash case falls through to default, which only breaks; the skip has
                // already been done.
                default:
                    break;
            }
        }
        return markdown.length();
    }

    /**
     * @param markdown The text to search within
     * @param token    The span we are searching for
     * @param start    The expected start index
     * @return Returns true if token starts at start, otherwise false
     */
    public static boolean hasSpanStartAt( CharSequence markdown, Object token, int start )
    {
        // Only Spanned text carries spans, so plain CharSequence input is always false.
        if( !( markdown instanceof Spanned ) ) return false;
        Spanned spanned = ( Spanned ) markdown;
        if( spanned.getSpanStart( token ) != start ) return false;
        return true;
    }

    /**
     * Parses "host" or "host_port". A null address returns null, and a missing port uses 47989.
     * For example "host_48010" gives port 48010, and "host" gives 47989.
     */
    public static computers.HostAddress parseAddress( String address )
    {
        if( address == null )
        { return null; }
        // The -1 limit keeps empty pieces, so "host_" yields two parts, and parseInt then throws
        // on the empty port.
        String[] parts = address.split( "_", -1 );
        if( parts.length == 1 )
        { return new computers.HostAddress( parts[ 0 ], 47989 ); }
        // Pieces after the second are ignored, so "h_1_2" gives port 1. A non-numeric port throws
        // NumberFormatException.
        return new computers.HostAddress( parts[ 0 ], Integer.parseInt( parts[ 1 ] ) );
    }
}
