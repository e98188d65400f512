/*
 * Lists the kinds of token a Java scanner can report, each pairing a descriptor with the text
 * style used to paint it. Quoted descriptors give the exact source text of a token, and unquoted
 * ones name a category whose text varies. When the class loads, a static map is built from the
 * quoted descriptors that start with a letter, so a scanner that has read a word can call
 * forKeyword to learn whether it is a keyword, a null or boolean literal, or a plain identifier.
 */
package com.lanbenix.editor.scanners;

import com.lanbenix.editor.TokenType;

import java.util.HashMap;

import javax.swing.text.AttributeSet;

/**
 * Each constant's style is one of the shared AttributeSet objects from Styles, so every token of a
 * kind gets the same instance.
 */
public enum JavaTokenType implements TokenType {
	// keywords
	ABSTRACT("'abstract'", Styles.KEYWORD),
	ASSERT("'assert'", Styles.KEYWORD),
	BOOLEAN("'boolean'", Styles.KEYWORD),
	BREAK("'break'", Styles.KEYWORD),
	BYTE("'byte'", Styles.KEYWORD),
	CASE("'case'", Styles.KEYWORD),
	CATCH("'catch'", Styles.KEYWORD),
	CHAR("'char'", Styles.KEYWORD),
	CLASS("'class'", Styles.KEYWORD),
	CONST("'const'", Styles.KEYWORD),
	CONTINUE("'continue'", Styles.KEYWORD),
	DEFAULT("'default'", Styles.KEYWORD),
	DO("'do'", Styles.KEYWORD),
	DOUBLE("'double'", Styles.KEYWORD),
	ELSE("'else'", Styles.KEYWORD),
	ENUM("'enum'", Styles.KEYWORD),
	EXTENDS("'extends'", Styles.KEYWORD),
	FINAL("'final'", Styles.KEYWORD),
	FINALLY("'finally'", Styles.KEYWORD),
	FLOAT("'float'", Styles.KEYWORD),
	FOR("'for'", Styles.KEYWORD),
	GOTO("'goto'", Styles.KEYWORD),
	IF("'if'", Styles.KEYWORD),
	IMPLEMENTS("'implements'", Styles.KEYWORD),
	IMPORT("'import'", Styles.KEYWORD),
	INSTANCEOF("'instanceof'", Styles.KEYWORD),
	INT("'int'", Styles.KEYWORD),
	INTERFACE("'interface'", Styles.KEYWORD),
	LONG("'long'", Styles.KEYWORD),
	NATIVE("'native'", Styles.KEYWORD),
	NEW("'new'", Styles.KEYWORD),
	PACKAGE("'package'", Styles.KEYWORD),
	PRIVATE("'private'", Styles.KEYWORD),
	PROTECTED("'protected'", Styles.KEYWORD),
	PUBLIC("'public'", Styles.KEYWORD),
	RETURN("'return'", Styles.KEYWORD),
	SHORT("'short'", Styles.KEYWORD),
	STATIC("'static'", Styles.KEYWORD),
	STRICTFP("'strictfp'", Styles.KEYWORD),
	SUPER("'super'", Styles.KEYWORD),
	SWITCH("'switch'", Styles.KEYWORD),
	SYNCHRONIZED("'synchronized'", Styles.KEYWORD),
	THIS("'this'", Styles.KEYWORD),
	THROW("'throw'", Styles.KEYWORD),
	THROWS("'throws'", Styles.KEYWORD),
	TRANSIENT("'transient'", Styles.KEYWORD),
	TRY("'try'", Styles.KEYWORD),
	VOID("'void'", Styles.KEYWORD),
	VOLATILE("'volatile'", Styles.KEYWORD),
	WHILE("'while'", Styles.KEYWORD),
	
	// literals
	NULL("'null'", Styles.LITERAL),
	
	// separators
	LBRACE("'{'", Styles.SEPARATOR),    // "{"
	RBRACE("'}'", Styles.SEPARATOR),    // "}"
	LBRACKET("'['", Styles.SEPARATOR),  // "["
	RBRACKET("']'", Styles.SEPARATOR),  // "]"
	LPAREN("'('", Styles.SEPARATOR),    // "("
	RPAREN("')'", Styles.SEPARATOR),    // ")"
	SEMICOLON("';'", Styles.SEPARATOR), // ";"
	COMMA("','", Styles.SEPARATOR),     // ","
	PERIOD("'.'", Styles.SEPARATOR),    // "."

	// operators
	LANGLE("'<'", Styles.OPERATOR),           // "<"
	RANGLE("'>'", Styles.OPERATOR),           // ">"
	/**
	 * Painted with the separator style, unlike the entries around it.
	 */
	COLON("':'", Styles.SEPARATOR),           // ":"
	ASSIGN("'='", Styles.OPERATOR),           // =
	PLUS("'+'", Styles.OPERATOR),             // +
	MINUS("'-'", Styles.OPERATOR),            // -
	STAR("'*'", Styles.OPERATOR),             // *
	SLASH("'/'", Styles.OPERATOR),            // /
	PERCENT("'%'", Styles.OPERATOR),          // %
	VERTICAL_BAR("'|'", Styles.OPERATOR),     // |
	AMPERSAND("'&'", Styles.OPERATOR),        // &
	CARET("'^'", Styles.OPERATOR),            // ^
	TILDE("'~'", Styles.OPERATOR),            // ~
	EXCLAMATION("'!'", Styles.OPERATOR),      // !
	QUESTION("'?'", Styles.OPERATOR),         // ?
	IS_EQUAL("'=='", Styles.OPERATOR),        // ==
	IS_LESS_EQUAL("'<='", Styles.OPERATOR),   // <=
	IS_GREATER_EQUAL("'>='", Styles.OPERATOR),// >=
	IS_NOT_EQUAL("'!='", Styles.OPERATOR),    // !=
	INCREMENT("'++'", Styles.OPERATOR),       // ++
	DECREMENT("'--'", Styles.OPERATOR),       // --
	SHIFT_LEFT("'<<'", Styles.OPERATOR),      // <<
	SHIFT_RIGHT("'>>'", Styles.OPERATOR),     // >>
	SHIFT_RIGHT_LOGICAL("'>>>'", Styles.OPERATOR),    // >>>
	LOGICAL_AND("'&&'", Styles.OPERATOR),     // &&
	LOGICAL_OR("'||'", Styles.OPERATOR),      // ||
	ADD_ASSIGN("'+='", Styles.OPERATOR),      // +=
	SUBTRACT_ASSIGN("'-='", Styles.OPERATOR), // -=
	MULTIPLY_ASSIGN("'*='", Styles.OPERATOR), // *=
	DIVIDE_ASSIGN("'/='", Styles.OPERATOR),   // /=
	MOD_ASSIGN("'%='", Styles.OPERATOR),      // %=
	AND_ASSIGN("'&='", Styles.OPERATOR),      // &=
	OR_ASSIGN("'|='", Styles.OPERATOR),       // |=
	XOR_ASSIGN("'^='", Styles.OPERATOR),      // ^=
	SHIFT_LEFT_ASSIGN("'<<='", Styles.OPERATOR),        // <<=
	SHIFT_RIGHT_ASSIGN("'>>='", Styles.OPERATOR),       // >>=
	SHIFT_RIGHT_LOGICAL_ASSIGN("'>>>='", Styles.OPERATOR), // >>>=
	
	// tokens with variable values
	STRING_LITERAL("String value", Styles.LITERAL),
	CHARACTER_LITERAL("char value", Styles.LITERAL),
	BOOLEAN_LITERAL("boolean value", Styles.LITERAL),
	INTEGER_LITERAL("int value", Styles.LITERAL),
	LONG_LITERAL("long value", Styles.LITERAL),
	FLOAT_LITERAL("float value", Styles.LITERAL),
	DOUBLE_LITERAL("double value", Styles.LITERAL),
	IDENTIFIER("identifier", Styles.IDENTIFIER),
	
	// comments
	JAVADOC("'/** ... */'", Styles.COMMENT),
	COMMENT_TRADITIONAL("'/* ... */'", Styles.COMMENT),
	COMMENT_END_OF_LINE("'// ...'", Styles.COMMENT),
	
	// other
	ERROR("ERROR", Styles.ERROR);

	/**
	 * Maps a bare word, with its quotes removed, to its token type; it is filled once in the
	 * static block and only read afterwards.
	 */
	private static HashMap<String, JavaTokenType> keywords;
	static {
		keywords = new HashMap<String, JavaTokenType>();
		for (JavaTokenType tt : values()) {
			String desc = tt.getDescriptor();
			// A descriptor qualifies only if it is quoted and its first inner character is a
			// letter: "'abstract'" passes, while "'{'", "'=='" and "String value" fail, so the map
			// ends up holding every keyword plus "null". The length check keeps charAt(1) in
			// range.
			if (desc.length() > 2 && desc.charAt(0) == '\''
					&& Character.isLetter(desc.charAt(1))) {
				// Removes the surrounding quotes, so "'null'" becomes "null".
				String keyword = desc.substring(1, desc.length() - 1);
				keywords.put(keyword, tt);
			}
		}
		// Both words share BOOLEAN_LITERAL, whose descriptor is unquoted, so the loop cannot add
		// them and they are put in by hand.
		keywords.put("true", BOOLEAN_LITERAL);
		keywords.put("false", BOOLEAN_LITERAL);
	}
	
	private String descriptor;
	private AttributeSet attrs;
	
	private JavaTokenType(String descriptor, AttributeSet attrs) {
		this.descriptor = descriptor;
		this.attrs = attrs;
	}

	public String getDescriptor() {
		return descriptor;
	}
	
	public AttributeSet getAttributeSet() {
		return attrs;
	}
	
	/**
	 * The lookup is case-sensitive and exact, so "If" or a word that is still quoted comes back as
	 * IDENTIFIER, as does any word not in the map.
	 */
	public static JavaTokenType forKeyword(String keyword) {
		JavaTokenType ret = keywords.get(keyword);
		return ret == null ? IDENTIFIER : ret;
	}
	
}
